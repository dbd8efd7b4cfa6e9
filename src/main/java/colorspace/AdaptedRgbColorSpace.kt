/*
 * Converts packed colors from one RGB space to another using a single 3×3 matrix computed at
 * construction. `a(color)` splits the Long into four components and passes red, green and blue
 * through `source.p`. It multiplies them by `transform`, passes the products through
 * `destination.m`, and repacks them with the unchanged alpha via `r_2.a`.
 */
package colorspace

import h0.r_2
import h0.w_2
import i0.a_2
import i0.g_2
import i0.j
import i0.q_2

class AdaptedRgbColorSpace(
    val source: q_2,
    val destination: q_2,
    mode: Int,
) : g_2(
        destination,
        source,
        destination,
        null,
    ) {
    val transform: FloatArray

    init {
        // Matrix from source RGB to destination RGB; white points are adapted through D50 when they differ
        val destWhitePoint = destination.d
        val srcWhitePoint = source.d
        val isSameWhitePoint = j.d(srcWhitePoint, destWhitePoint)
        var srcXyz = source.i
        var destXyz = destination.j_2
        transform =
            if (isSameWhitePoint) {
                // Equal white points need no adaptation, so the matrix is built straight from the
                // two spaces' matrices.
                j.h(destXyz, srcXyz)
            } else {
                val srcWpXyz = srcWhitePoint.a()
                val destWpXyz = destination.d.a()
                val adaptation = a_2.b.a
                // Each side is adjusted only when its white point differs from `j.b`. The
                // destination side is rebuilt from `destination.i`, which replaces the `j_2` value
                // read earlier.
                if (!j.d(srcWhitePoint, j.b)) {
                    val d50Xyz = j.e.copyOf(3)
                    srcXyz = j.h(j.c(adaptation, srcWpXyz, d50Xyz), srcXyz)
                }
                if (!j.d(destination.d, j.b)) {
                    val d50Xyz = j.e.copyOf(3)
                    destXyz = j.g(j.h(j.c(adaptation, destWpXyz, d50Xyz), destination.i))
                }
                j.h(
                    destXyz,
                    if (mode == 3) {
                        j.i(
                            floatArrayOf(
                                srcWpXyz[0] / destWpXyz[0],
                                srcWpXyz[1] / destWpXyz[1],
                                srcWpXyz[2] / destWpXyz[2],
                            ),
                            srcXyz,
                        )
                    } else {
                        srcXyz
                    },
                )
            }
    }

    override fun a(color: Long): Long {
        val red = w_2.h(color)
        val green = w_2.g(color)
        val blue = w_2.e(color)
        val alpha = w_2.d(color)

        val toLinear = source.p
        val r = toLinear.a(red.toDouble()).toFloat()
        val g2 = toLinear.a(green.toDouble()).toFloat()
        val b2 = toLinear.a(blue.toDouble()).toFloat()

        val m = transform
        // `m[0]`, `m[3]` and `m[6]` form the first row, so `transform` is stored column-major.
        // With the identity `[1,0,0,0,1,0,0,0,1]`, x equals r.
        val x = m[0] * r + m[3] * g2 + m[6] * b2
        val y = m[1] * r + m[4] * g2 + m[7] * b2
        val z = m[2] * r + m[5] * g2 + m[8] * b2

        val out = destination
        val outR = out.m.a(x.toDouble()).toFloat()
        val outG = out.m.a(y.toDouble()).toFloat()
        val outB = out.m.a(z.toDouble()).toFloat()
        return r_2.a(outR, outG, outB, alpha, out)
    }
}
