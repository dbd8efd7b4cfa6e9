/*
 * Renders one of three pieces of content for a single TraditionalCostume as a composable lambda of
 * (scope, Composer, changed flags), with the piece chosen by the fixed kind given at construction.
 * Kind 0 passes the thumbnail URL to g4.l_2.a. Kind 1 shows the description text through
 * com.facebook.internal.y_2.e and then calls D5.d_2.m. Any other kind shows a formatted string
 * resource built from the source name. Every branch uses the same skip test, so unchanged input
 * lets the Composer reuse its earlier output.
 */
package app.telrevel.ui

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDescription

/**
 * costume and kind are never reassigned, so one instance always takes the same branch for the same
 * costume on every invocation.
 */
public class CostumeItemContent(
    private val costume: TraditionalCostume,
    private val kind: Int,
) : (Any, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: Any,
        composer: Composer,
        value: Int,
    ) {
        // Kinds 0 and 1 have their own branches; any other value, such as 2 or -1, falls to the
        // else branch.
        when (kind) {
            0     -> {
                // The code compares (value and 17) with 16. With value 16 the body is skipped
                // whenever the Composer is skipping, while value 17 or 0 always runs it. All three
                // branches use this same test.
                if (value and 17 != 16         || !composer.skipping) {
                    g4.l_2.a(
                        costume.thumbnailUrl,
                        null,
                        androidx.compose.foundation.layout.c_2.c,
                        x0.i_2.a,
                        composer,
                        1573296,
                        1976,
                    )
                } else {
                    // skipToGroupEnd keeps this group's earlier output instead of running the body
                    // again.
                    composer.skipToGroupEnd()
                }
            }
            1     -> {
                if (value and 17 != 16         || !composer.skipping) {
                    val description = getDescription(costume)
                    val fontSize = com.bumptech.glide.d_2.n(14)
                    val textColor = A9.a_2.b
                    // The cast to L.Y2_2 throws ClassCastException if the value provided for
                    // L.Z2_2.a is of another type; its k field is the base that this style starts
                    // from.
                    val style = H0.E_2.a(
                        (composer.consume(L.Z2_2.a) as L.Y2_2).k,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        com.bumptech.glide.d_2.n(20),
                        null,
                        null,
                        16646143,
                    )
                    com.facebook.internal.y_2.e(
                        description,
                        androidx.compose.foundation.layout.a_2.i(a0.l_2.b, 16, 0.0f, 2),
                        textColor,
                        fontSize,
                        null,
                        0,
                        2131296256,
                        style,
                        null,
                        null,
                        false,
                        composer,
                        3504,
                    )
                    D5.d_2.m(16, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else  -> {
                if (value and 17 != 16         || !composer.skipping) {
                    // A null source name becomes an empty string, so the format call always
                    // receives one argument.
                    val name = costume.source.name
                    val formatArgs = arrayOf<Any>(name ?: "")
                    // Reading LocalContext through composer.consume records the read, so a changed
                    // context recomposes this group with the new resources.
                    val resources: Resources = composer.consume(LocalContext).resources
                    // Falls back to the unformatted string if formatting fails
                    val string: String = try {
                        resources.getString(2131951898, *formatArgs)
                    } catch (e: Exception) {
                        // The logged message lists the joined arguments, so an empty name shows up
                        // as an empty entry.
                        Xb.c_2.a.c(
                            e,
                            "String format error for resource ID: 2131951898 with args: " +
                                formatArgs.joinToString(),
                        )
                        // This fallback call is outside any try, so a missing resource ID throws
                        // from here.
                        resources.getString(2131951898)
                    }
                    val fontSize = com.bumptech.glide.d_2.n(12)
                    val fontWeight = L0.y_2.x
                    val color = h0.r_2.c(4285101446L)
                    // This uses the same cast as the description branch but takes field l instead
                    // of k.
                    val style = (composer.consume(L.Z2_2.a) as L.Y2_2).l
                    L.Q2_2.b(
                        string,
                        androidx.compose.foundation.layout.a_2.i(a0.l_2.b, 16, 0.0f, 2),
                        color,
                        fontSize,
                        L0.u_2(1),
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        200112,
                        0,
                        65472,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
