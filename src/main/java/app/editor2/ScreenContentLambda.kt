/*
 * Renders one of five pieces of content chosen by kind, using three untyped values whose meaning
 * depends on kind. The five are a header with an optional subtitle, a page counter, a list of
 * album rows, a layout holding album title and action slots, and a padded card. Each branch first
 * checks its change flags and, when composer.x() allows, calls composer.K() instead of drawing.
 */
package app.editor2

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.y2
import albumactions.AlbumActionLambda
import albums.AlbumLabelLambda
import androidx.compose.foundation.layout.FillElement
import components.HeaderComponents
import gallery.Album
import imagepicker.AlbumTitleLambda
import imagepicker.CardContentLambda
import app.imagepicker.ui.ImagePickerUiState
import imagepicker.StateActionLambda
import theme.AppColors

/**
 * first, second and third are cast differently for each kind, so a value of the wrong type for the
 * chosen kind fails with ClassCastException inside m.
 */
class ScreenContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : oa.e_2 {

    // Same values in another order; the flag only sets this constructor apart.
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, reordered: Boolean) : this(first, second, third, kind)

    /**
     * Only changed values whose low two bits equal 2, such as 2 or 6, can skip, and then only when
     * composer.x() is true. Values like 0, 1 or 3 always draw.
     */
    override fun m(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as O.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val iconContent: W.a_2 = EditorComposables.headerIcon
                    val titleContent: W.a_2 = W.b_2.b(-211262223, TitleTextLambda(second as String, 0), composer)
                    HeaderComponents.header(first as String, fillModifier, iconContent, titleContent, null, composer, 1597872, 0, 65448)
                    // The subtitle repeats the text from second and appears only while third's
                    // value is true; a value that is not a Boolean fails the cast.
                    if ((third as O.b0_2).value as Boolean) {
                        HeaderComponents.subtitle(second as String, null, fillModifier, null, composer, 432, 2040)
                    }
                }
                return Z9.D_2.a
            }
            1 -> {
                val composer = composerArg as O.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The counter shows a one-based page. If (first as C.e_2).h() returns 2 and
                    // the selected album has imageCount 40, the text is "3/40". With no selected
                    // album, the total comes from (second as androidx.paging.compose.c_2).c()
                    // instead.
                    val pageNumber = (first as C.e_2).h() + 1
                    val album: Album? = ((third as O.b0_2).value as ImagePickerUiState).selectedAlbum
                    val counter = "$pageNumber/${if (album != null) album.imageCount else (second as androidx.paging.compose.c_2).c()}"
                    val color = AppColors.accent
                    val style: H0.E_2 = (composer.k(Z2_2.a) as Y2_2).h
                    Q2_2.b(counter, null, color, 0L, null, L0.y_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        196992, 0, 65498)
                }
                return Z9.D_2.a
            }
            2 -> {
                val composer = composerArg as O.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    for (album in first as List<Album>) {
                        val selectedAlbum = second as Album?
                        val selected = selectedAlbum == album
                        val selectedColor = AppColors.accent
                        val unselectedColor = AppColors.inactive
                        val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.b
                        composer.Q(1763278687)
                        val onAlbumClick = third as oa.c_2
                        val invalid = composer.f(onAlbumClick) or composer.h(album)
                        var remembered = composer.G()
                        if (invalid || remembered === O.l_2.a) {
                            remembered = AlbumActionLambda(20, onAlbumClick, album)
                            composer.a0(remembered)
                        }
                        val clickAction = remembered as oa.a_2
                        composer.p(false)
                        y2.a(selected, clickAction, fillWidth, false, selectedColor, unselectedColor, null,
                            W.b_2.b(-181720735, AlbumLabelLambda(1, selectedAlbum, album), composer), composer,
                            12804480, 72)
                    }
                }
                return Z9.D_2.a
            }
            3 -> {
                val composer = composerArg as O.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    // The values read here before composer.U() are the ones later passed to
                    // O.d_2.T and h3.a_2.n. After composer.U(), composer.l(factory) runs when
                    // composer.O_3 is set; otherwise composer.d0() runs.
                    val measurePolicy: z.y_2 = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val compositeKey = composer.P_3
                    val localMap: O.h0_2 = composer.m()
                    val materialized: a0.o_2 = a0.a_2.d(composer, modifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setKey: z0.h_2 = z0.j.g
                    // h3.a_2.n runs only when composer.O_3 is set or the value read by
                    // composer.G() differs from compositeKey.
                    if (composer.O_3 || composer.G() != compositeKey) {
                        h3.a_2.n(compositeKey, composer, compositeKey, setKey)
                    }
                    O.d_2.T(composer, materialized, z0.j.d)
                    // The three slots each draw from one value: the title slot reads third as a
                    // state, the action slot reads first as a callback, and the state action slot
                    // reads second as a state.
                    L.l_2.a(W.b_2.b(1025001706, AlbumTitleLambda(third as O.b0_2, 0), composer), null,
                        W.b_2.b(-149922836, ActionContentLambda(first as oa.a_2, 2), composer),
                        W.b_2.b(-1413260011, StateActionLambda(second as O.b0_2, 1), composer), 0.0f, null, null, composer, 3462,
                        242)
                    composer.p(true)
                }
                return Z9.D_2.a
            }
            else -> {
                val composer = composerArg as O.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val padding = 16f
                    // The same 16f value feeds both androidx.compose.foundation.layout.a_2.i and
                    // F.e_2.a, so changing padding alters both. The card content receives third as
                    // a callback and first and second as strings.
                    L.z0_2.b(androidx.compose.foundation.layout.a_2.i(modifier, padding, 0.0f, 2)
                        .l(androidx.compose.foundation.layout.c_2.a), F.e_2.a(padding), L.z0_2.k(AppColors.cardBackground, composer, 6),
                        null, null,
                        W.b_2.b(1083481664, CardContentLambda(third as oa.a_2, first as String, second as String, 6), composer),
                        composer, 196614, 24)
                }
                return Z9.D_2.a
            }
        }
    }
}
