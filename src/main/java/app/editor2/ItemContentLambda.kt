/*
 * Renders the item at a given index of items for one of eight branches chosen by kind: occasion
 * chips, portrait thumbnails, gallery images, portrait cards, outfits, store rows, mode rows and,
 * for any other kind, clothe cards. Every branch runs the same skip test on its change flags and
 * reads items[index] with a cast to that branch's item type. It reads target and handler with
 * casts that depend on the branch. Each callback is kept through composer.G and composer.a0 and is
 * rebuilt only when its key checks report a change or the value read back is O.l_2.a.
 */
package app.editor2

import android.content.Context
import callbacks.ItemCallbackLambda
import clotheactions.ClotheActionLambda
import clothes.ClotheComponents
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import contextactions.ContextActionLambda
import gallery.GalleryImage
import imagepicker.DefaultImageLambda
import app.imagepicker.ui.ImagePickerUiState
import imagepicker.ImageSelectLambda
import modeoptions.ModeOptionComponents
import modes.ModeOption
import modes.ModeUiState
import modes.ModeViewModel
import occasions.OccasionChips
import app.outfit.OutfitViewModel
import portraits.PortraitViewModel
import store.StoreComponents
import store.StoreUiState
import store.StoreViewModel
import thumbnails.ThumbnailComponents

/**
 * The types of items, target and handler depend on kind. A mismatch between kind and the stored
 * values fails with ClassCastException at a cast in k, and an index outside items fails at
 * items[index].
 */
class ItemContentLambda(
    @JvmField val items: List<*>,
    @JvmField val target: Any?,
    @JvmField val handler: Any?,
    @JvmField val kind: Int,
) : pa.l_2(4), oa.g_2 {

    /**
     * Builds the outfit branch: kind 4 reads target as OutfitViewModel and handler as the open
     * callback, so this constructor reorders its parameters to match.
     */
    constructor(items: List<*>, handler: oa.c_2, target: OutfitViewModel) : this(items, target, handler, 4)

    /**
     * Each branch forms dirty from the change flags. With changed = 128 and both composer.f(scope)
     * and composer.d(index) false, dirty is 128 or 2 or 16 = 146, which stays 146 under the 0x93
     * mask, so composer.K() runs when composer.x() is true. A true f(scope) sets 4 instead of 2
     * and gives 144, while a true d(index) sets 32 instead of 16 and gives 130, so in either case
     * the item is drawn.
     */
    override fun k(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as A.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                // When bit 2 or bit 4 of changed is already set, the scope flags are taken from
                // changed as they stand. Only otherwise is composer.f(scope) asked.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Skips the item when neither the scope nor the index changed.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val occasionItem = items[index] as OccasionItem
                    composer.Q(864706774)
                    composer.Q(-1911768872)
                    // Only an occasion whose id is exactly "all" takes its label from
                    // StoreComponents.resolveString. Every other occasion passes its icon, a space
                    // and its name to h3.a_2.p.
                    val isAll = occasionItem.occasion.id == "all"
                    val occasion = occasionItem.occasion
                    val label = if (isAll) StoreComponents.resolveString(2131951772, composer) else h3.a_2.p(occasion.icon, " ", occasion.name)
                    composer.p(false)
                    // Uses equality, not identity, so a null target leaves every chip unselected.
                    val selected = (target as Occasion?) == occasion
                    composer.Q(-1911755217)
                    val onSelect = handler as oa.c_2
                    // The click callback captures both onSelect and the item. If either one
                    // reports a change through composer.f, a new ItemCallbackLambda(2, ...) is
                    // built; otherwise the stored one is reused.
                    val invalid = composer.f(onSelect) or composer.f(occasionItem)
                    var remembered = composer.G()
                    if (invalid || remembered === O.l_2.a) {
                        remembered = ItemCallbackLambda(2, onSelect, occasionItem)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as oa.a_2
                    composer.p(false)
                    OccasionChips.occasionChip(label, occasionItem.detail, selected, onClick, null, composer, 48)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            1 -> {
                val scope = scopeArg as A.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val portrait = items[index] as Portrait
                    composer.Q(-2078152367)
                    val thumbnailUri = portrait.thumbnailUri
                    val selectedPortrait = target as Portrait?
                    val selected = (if (selectedPortrait != null) selectedPortrait.id else null) == portrait.id
                    // The clothe branch makes the same androidx.compose.foundation.layout.a_2.b
                    // call on a0.l_2.b with 0.8f, so thumbnails and clothe cards get the same
                    // derived modifier.
                    val modifier = androidx.compose.foundation.layout.a_2.b(a0.l_2.b, 0.8f)
                    composer.Q(-898318530)
                    val onSelect = handler as oa.c_2
                    val invalid = composer.f(onSelect) or composer.f(portrait)
                    var remembered = composer.G()
                    if (invalid || remembered === O.l_2.a) {
                        // The same ItemCallbackLambda class serves several branches; this one
                        // passes 4 as the first argument, while the occasion branch passes 2.
                        remembered = ItemCallbackLambda(4, onSelect, portrait)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as oa.a_2
                    composer.p(false)
                    ThumbnailComponents.thumbnail(thumbnailUri, onClick, selected, modifier, false, false, null, null, composer, 27648)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            2 -> {
                val scope = scopeArg as B.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val image = items[index] as GalleryImage
                    composer.Q(-174364026)
                    val uiState = target as ImagePickerUiState
                    // Only a SelectionType.Multiple selection type sets multiple to true; any
                    // other subtype passes false.
                    val multiple = uiState.args.selectionType is SelectionType.Multiple
                    composer.Q(-975448500)
                    val onSelect = handler as oa.c_2
                    // The callback is keyed on three values: the handler, the image and the whole
                    // ui state. A new uiState instance therefore rebuilds it as well.
                    val invalid = composer.f(onSelect) or composer.f(image) or composer.f(uiState)
                    var remembered = composer.G()
                    val empty: O.W_2 = O.l_2.a
                    if (invalid || remembered === empty) {
                        remembered = ImageSelectLambda(onSelect, image, uiState)
                        composer.a0(remembered)
                    }
                    val selectAction = remembered as oa.c_2
                    // The secondary action has no key check. DefaultImageLambda.instance is stored
                    // only when X1.a_2.c returns O.l_2.a.
                    var rememberedSecondary = X1.a_2.c(composer, false, -975431431)
                    if (rememberedSecondary === empty) {
                        rememberedSecondary = DefaultImageLambda.instance
                        composer.a0(rememberedSecondary)
                    }
                    val secondaryAction = rememberedSecondary as oa.c_2
                    composer.p(false)
                    com.facebook.appevents.g_2.g(image, selectAction, null, multiple, null, false, secondaryAction, composer, 14155824)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            3 -> {
                val scope = scopeArg as B.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val portrait = items[index] as Portrait
                    composer.Q(667728492)
                    composer.Q(-1779572121)
                    // Here target is a Context and handler is a PortraitViewModel. Each callback
                    // is cached separately and rebuilt only when composer.h reports a change in
                    // its own object, so a new view model leaves the context action untouched.
                    val context = target as Context
                    val contextChanged = composer.h(context)
                    var remembered = composer.G()
                    val empty: O.W_2 = O.l_2.a
                    if (contextChanged || remembered === empty) {
                        remembered = ContextActionLambda(context, 2)
                        composer.a0(remembered)
                    }
                    val contextAction = remembered as oa.c_2
                    composer.p(false)
                    composer.Q(-1779551794)
                    val viewModel = handler as PortraitViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var rememberedAction = composer.G()
                    if (viewModelChanged || rememberedAction === empty) {
                        rememberedAction = ViewModelActionLambda(viewModel, 1)
                        composer.a0(rememberedAction)
                    }
                    val viewModelAction = rememberedAction as oa.c_2
                    composer.p(false)
                    // The card modifier is built from androidx.compose.foundation.layout.c_2.a,
                    // whereas the thumbnail and clothe branches build theirs from a0.l_2.b.
                    StoreComponents.portraitCard(portrait, contextAction, viewModelAction,
                        androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.a, 0.8f),
                        composer, 3072)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            4 -> {
                val scope = scopeArg as B.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val outfit = items[index] as Outfit
                    composer.Q(742560812)
                    composer.Q(578149769)
                    // In this branch target is the OutfitViewModel and handler is the open
                    // callback, which is the layout the secondary constructor produces.
                    val viewModel = target as OutfitViewModel
                    val deleteChanged = composer.h(viewModel)
                    var rememberedDelete = composer.G()
                    val empty: O.W_2 = O.l_2.a
                    if (deleteChanged || rememberedDelete === empty) {
                        // Each of the three references names an OutfitViewModel method and its JVM
                        // signature. All three are rebuilt whenever composer.h(viewModel) reports
                        // a change, and each one follows its own composer.Q call.
                        rememberedDelete = A0.t_2(1, viewModel, OutfitViewModel::class.java, "deleteOutfit",
                            "deleteOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 14)
                        composer.a0(rememberedDelete)
                    }
                    val deleteReference = rememberedDelete as pa.i_2
                    composer.p(false)
                    val onDelete = deleteReference as oa.c_2
                    composer.Q(578152039)
                    val saveChanged = composer.h(viewModel)
                    var rememberedSave = composer.G()
                    if (saveChanged || rememberedSave === empty) {
                        val reference = A0.t_2(1, viewModel, OutfitViewModel::class.java, "saveOutfit",
                            "saveOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 15)
                        composer.a0(reference)
                        rememberedSave = reference
                    }
                    val saveReference = rememberedSave as pa.i_2
                    composer.p(false)
                    val onSave = saveReference as oa.c_2
                    composer.Q(578154280)
                    val shareChanged = composer.h(viewModel)
                    var rememberedShare = composer.G()
                    if (shareChanged || rememberedShare === empty) {
                        val reference = A0.t_2(1, viewModel, OutfitViewModel::class.java, "shareOutfit",
                            "shareOutfit(Lcom/calvoza/telrevel/data/model/Outfit;)V", 0, 16)
                        composer.a0(reference)
                        rememberedShare = reference
                    }
                    val shareReference = rememberedShare as pa.i_2
                    composer.p(false)
                    val onShare = shareReference as oa.c_2
                    // The handler fills both the second and the third argument of g_2.f, so both
                    // of those parameters receive the same callback.
                    val onOpen = handler as oa.c_2
                    com.facebook.appevents.g_2.f(outfit, onOpen, onOpen, onDelete, onSave, onShare, null, composer, 0)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            5 -> {
                val scope = scopeArg as A.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val config = items[index] as StoreConfig
                    composer.Q(2076026421)
                    // Here handler is read as a state whose value is a StoreUiState. A row is
                    // selected when its config equals selectedStore, so two equal configs in items
                    // would both show as selected.
                    val selected = config == ((handler as O.b0_2).value as StoreUiState).selectedStore
                    composer.Q(-71574203)
                    val viewModel = target as StoreViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var remembered = composer.G()
                    if (viewModelChanged || remembered === O.l_2.a) {
                        // Cached reference to StoreViewModel.setSelectedStore, rebuilt only when
                        // composer.h(viewModel) reports a change.
                        remembered = A0.t_2(1, viewModel, StoreViewModel::class.java, "setSelectedStore",
                            "setSelectedStore(Lcom/calvoza/telrevel/data/remote/config/model/StoreConfig;)V", 0,
                            23)
                        composer.a0(remembered)
                    }
                    val selectReference = remembered as pa.i_2
                    composer.p(false)
                    com.facebook.appevents.i_2.m(config, selected, selectReference as oa.c_2, null, composer, 0)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            6 -> {
                val scope = scopeArg as A.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val option = items[index] as ModeOption
                    composer.Q(41215743)
                    // Uses identity (===), unlike the store branch, so an option that is equal to
                    // selectedOption but is not the same object is not marked selected.
                    val selected = option === ((handler as O.b0_2).value as ModeUiState).selectedOption
                    composer.Q(1334230)
                    val viewModel = target as ModeViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var remembered = composer.G()
                    if (viewModelChanged || remembered === O.l_2.a) {
                        remembered = ViewModelActionLambda(viewModel, 3)
                        composer.a0(remembered)
                    }
                    val onSelect = remembered as oa.c_2
                    composer.p(false)
                    ModeOptionComponents.modeOptionRow(option, selected, onSelect, null, composer, 0)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
            else -> {
                // Reached for kind 7 and for any value outside 0 to 6, including negatives. Here
                // items hold Clothe values, target is a Context and handler is a state.
                val scope = scopeArg as B.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val clothe = items[index] as Clothe
                    composer.Q(-254514161)
                    composer.Q(-1809322924)
                    val context = target as Context
                    val contextChanged = composer.h(context)
                    val state = handler as O.b0_2
                    // The callback captures both context and state, so a change reported for
                    // either one rebuilds the ClotheActionLambda.
                    val invalid = contextChanged or composer.f(state)
                    var remembered = composer.G()
                    if (invalid || remembered === O.l_2.a) {
                        remembered = ClotheActionLambda(2, context, state)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as oa.c_2
                    composer.p(false)
                    ClotheComponents.clotheCard(clothe, onClick, androidx.compose.foundation.layout.a_2.b(a0.l_2.b, 0.8f), false, null,
                        null, composer, 28032, 96)
                    composer.p(false)
                }
                return Z9.D_2.a
            }
        }
    }
}
