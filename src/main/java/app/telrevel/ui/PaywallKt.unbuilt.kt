/*
 * Holds two kinds of code. Six functions (toast, message, image preview, feature item, feature
 * carousel, dismissable card) each fold their changed argument into a dirty bitmask by asking
 * composer about every parameter, call composer.K when the mask shows the low answer for all of
 * them and composer.x() is true, otherwise emit their content, and finally store a restart object
 * built from their arguments in composer.r()?.d. The rest are standalone helpers: lenient %s
 * formatting, finding a system emoji font provider, blending two ARGB colours, listing this uid's
 * processes, reading an ActivityResult from a Bundle, and a manifest flag cached in logcatEnabled.
 */
package app.telrevel.ui

// Not built (the README's Not in the build list): library internals copied into PaywallKt and decompiled
// composables that nothing in the build calls yet, moved here unchanged from PaywallKt.kt.

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import lists.FeatureListRestart
import paywall.AutoScrollEffect
import paywall.FeatureItemRestart
import preview.PreviewDialogContent
import preview.PreviewRestart
import preview.PreviewVisibilityEffect
import shared.DismissableCardRestart
import toast.MessageContent
import toast.MessageRestart
import toast.ToastData
import toast.ToastRestart

/**
 * Null until isLogcatEnabled reads the manifest flag successfully; after that the cached value is
 * returned without asking the package manager again, while a failed read leaves it null so the
 * next call tries again.
 */
var logcatEnabled: Boolean? = null
fun showToast(toastData: ToastData, modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(1634950648)
    // Each parameter owns a bit pair in dirty: toastData bits 1-2, modifier bits 4-5. A pair the
    // caller already set in changed is kept; otherwise composer.f picks 4 or 2 (32 or 16 for
    // modifier). Example: changed 0 with both checks false gives 2 or 16 = 18.
    var dirty = if ((changed and 6) == 0) (if (composer.f(toastData)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    // 0x13 keeps bits 0, 1 and 4, so only the low answers match: 2 or 16 = 18 gives 18 and may
    // skip, while 4 or 16 = 20 gives 16 and always runs the body.
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        // The text passed on is the string resource label_paywall_btn_try_our_free_templates read
        // through app.clothe.Z_2.r, not anything from toastData; (dirty shl 3) and 0x380 moves the
        // modifier's bits 4-6 up to bits 7-9, the slot showMessage reads its modifier from.
        showMessage(
            app.clothe.Z_2.r(R.string.label_paywall_btn_try_our_free_templates, composer),
            modifier,
            composer,
            (dirty shl 3) and 0x380,
            0,
        )
    }
    // The restart object gets the original changed value, not dirty.
    composer.r()?.d = ToastRestart(toastData, modifier, changed, 0)
}

fun showMessage(message: String, modifier: a0.o_2, composer: O.p_2, changed: Int, defaults: Int) {
    composer.S(222951061)
    // message fills bits 1-2 and modifier bits 7-8 (256 or 128); the 32/16 pair between them comes
    // from composer.d on a constant, not from a parameter.
    var dirty = if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.d(2131230866)) 32 else 16)
    }
    // Bit 2 of defaults means the caller left modifier out: dirty then gets 0x180 for that pair
    // and actualModifier becomes a0.l_2.b in the body.
    val modifierDefault = defaults and 4
    var actualModifier: a0.o_2 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // 0x93 keeps bits 0, 1, 4 and 7; 146 is 2 + 16 + 128, the low answer of all three pairs with
    // bit 0 clear.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        if (modifierDefault != 0) {
            actualModifier = a0.l_2.b
        }
        // (dirty shr 6 and 0xe) moves the modifier bits 7-9 down to bits 1-3 for r2_2.a; for
        // example dirty 0x180 gives 0x180 shr 6 = 6, and 6 and 0xe = 6.
        r2_2.a(
            actualModifier, F.e_2.a(30f), h0.w_2.b(h0.w_2.b, 0.8f), 0L, 0.0f, 0.0f, null,
            W.b_2.b(688414832, MessageContent(message, 0), composer), composer,
            (dirty shr 6 and 0xe) or 0xc00180, 120,
        )
    }
    // When defaults left the modifier out, the restart object receives the replacement a0.l_2.b
    // rather than the caller's argument, together with the original defaults bits.
    composer.r()?.d = MessageRestart(message, actualModifier, changed, defaults, 0)
}

fun showImagePreview(
    uri: String,
    visible: Boolean,
    fromLocaly: Boolean,
    onDismiss: () -> Unit,
    onClickSave: (() -> Unit)?,
    onClickToClothes: (() -> Unit)?,
    onClickShare: (() -> Unit)?,
    modifier: a0.o_2?,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(1475766404)
    // Parameters take bit pairs from bit 1 upward in steps of three: uri 4/2, visible 32/16,
    // fromLocaly 256/128, then the four callbacks 2048/1024, 16384/8192, 131072/65536 and
    // 1048576/524288; Booleans are asked through composer.g and lambdas through composer.h.
    var dirty = if ((changed and 6) == 0) (if (composer.f(uri)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(visible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(fromLocaly)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onClickSave)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClickToClothes)) 131072 else 65536)
    }
    // 0xc00000 is always set for the modifier pair, so modifier never gets its own check here.
    val dirtyAll = (if ((0x180000 and changed) == 0) dirty or (if (composer.h(onClickShare)) 1048576 else 524288) else dirty) or 0xc00000
    // The test below keeps bit 0 and the lower bit of all eight pairs; 4793490 (0x492492) is every
    // pair's low answer with bit 0 clear.
    val actualModifier: a0.o_2?
    if ((dirtyAll and 0x492493) == 4793490 && composer.x()) {
        composer.K()
        actualModifier = modifier
    } else {
        // When visible is false the whole block below is skipped and only actualModifier is set,
        // so nothing of the preview is emitted.
        val empty = O.l_2.a
        val defaultModifier = a0.l_2.b
        if (visible) {
            composer.Q(1005502061)
            // visibleState is created once, starting at false, through O.d_2.M and stored with
            // composer.a0; later passes reuse whatever composer.G returns.
            var visibleStateValue = composer.G()
            if (visibleStateValue == empty) {
                visibleStateValue = O.d_2.M(false, O.W_2.B)
                composer.a0(visibleStateValue)
            }
            val visibleState = visibleStateValue as O.b0_2
            composer.p(false)
            // The transition follows visibleState's value; each animated value takes its initial
            // number from the transition's current state and its target from the target state.
            val transition = u.z0_2.d(visibleState.value as Boolean, "ImagePreview", composer, 48, 0)
            val floatConverter = u.C0_2.a
            val currentState = transition.a
            val currentVisible = currentState.d() as Boolean
            composer.Q(2022768707)
            // Scale moves between 0.5 when hidden and 1.0 when shown; alpha, below, between 0 and
            // 1, both with 200 as the second spec argument and 0.75 or 0.5 as the first.
            val initialScale = if (currentVisible) 1.0f else 0.5f
            composer.p(false)
            val targetState = transition.d
            val targetVisible = targetState.value as Boolean
            composer.Q(2022768707)
            val targetScale = if (targetVisible) 1.0f else 0.5f
            composer.p(false)
            composer.Q(-1106007992)
            val scaleSpec = u.d_2.q(0.75f, 200.0f, null, 4)
            composer.p(false)
            val scale = u.z0_2.b(transition, initialScale, targetScale, scaleSpec, floatConverter, composer, 196608)
            val currentShown = currentState.d() as Boolean
            composer.Q(1380137647)
            val initialAlpha = if (currentShown) 1.0f else 0.0f
            composer.p(false)
            val targetShown = targetState.value as Boolean
            composer.Q(1380137647)
            val targetAlpha = if (!targetShown) 0.0f else 1.0f
            composer.p(false)
            composer.Q(-1748639052)
            val alphaSpec = u.d_2.q(0.5f, 200.0f, null, 4)
            composer.p(false)
            val alpha = u.z0_2.b(transition, initialAlpha, targetAlpha, alphaSpec, floatConverter, composer, 196608)
            composer.Q(1005533565)
            // PreviewVisibilityEffect is built once around visibleState and handed to O.d_2.f with
            // key Unit.
            var effectValue = composer.G()
            if (effectValue == empty) {
                effectValue = PreviewVisibilityEffect(visibleState, null)
                composer.a0(effectValue)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = effectValue as Function2<Any?, Any?, Any?>
            composer.p(false)
            O.d_2.f(composer, Unit, effect)
            // The dialog content receives alpha and scale from the transition together with uri,
            // fromLocaly and all callbacks; onDismiss goes both to Ya.d_2.c and into the content,
            // and (dirtyAll shr 9 and 0xe) carries onDismiss's pair (bits 10-11) down to bits 1-2.
            Ya.d_2.c(
                onDismiss, W0.p_2(true, true, false),
                W.b_2.b(
                    -585492554,
                    PreviewDialogContent(defaultModifier, onDismiss, alpha, scale, uri, onClickSave, fromLocaly, onClickToClothes, onClickShare),
                    composer,
                ),
                composer, (dirtyAll shr 9 and 0xe) or 0x1b0,
            )
        }
        actualModifier = defaultModifier
    }
    composer.r()?.d = PreviewRestart(uri, visible, fromLocaly, onDismiss, onClickSave, onClickToClothes, onClickShare, actualModifier, changed)
}

fun showFeatureItem(
    painter: m0.b_2,
    text: String,
    borderColor: Long,
    backgroundColor: Long,
    modifier: a0.o_2,
    borderIcon: m0.b_2?,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(-1878988054)
    var dirty = if ((changed and 6) == 0) (if (composer.h(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(borderColor)) 256 else 128)
    }
    // painter is asked through composer.h, text through composer.f and both Long colours through
    // composer.e; 0x36000 always marks the modifier (bits 13-14) and borderIcon (bits 16-17)
    // pairs, so neither is checked.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.e(backgroundColor)) 2048 else 1024) else dirty) or 0x36000
    // The test below keeps bit 0 and the lower bit of all six pairs; 74898 (0x12492) is every low
    // answer with bit 0 clear.
    val actualModifier: a0.o_2
    val actualBorderIcon: m0.b_2?
    if ((dirtyAll and 0x12493) == 74898 && composer.x()) {
        composer.K()
        actualModifier = modifier
        actualBorderIcon = borderIcon
    } else {
        val defaultModifier = a0.l_2.b
        // The item is sized from defaultModifier with 120 and 66 through
        // androidx.compose.foundation.layout.c_2; the same cornerRadius of 16 goes with
        // backgroundColor and with borderColor and width 1, and the 10 given to a_2.i is applied
        // last.
        val sizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(defaultModifier, 120f), 66f)
        val cornerRadius = 16f
        val itemModifier = androidx.compose.foundation.layout.a_2.i(
            com.bumptech.glide.d_2.k(
                androidx.compose.foundation.a_2.b(sizeModifier, backgroundColor, F.e_2.a(cornerRadius)),
                1f, borderColor, F.e_2.a(cornerRadius),
            ),
            10f, 0.0f, 2,
        )
        // The column and the row below are emitted by the same sequence: policy, key hash, locals
        // and materialized modifier are read first, composer.O_3 then picks
        // composer.l(constructor) or composer.d0(), and the four z0.j setters follow in one fixed
        // order.
        val columnPolicy = z.w_2.a(z.k.e, a0.b_2.I, composer, 6)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = a0.a_2.d(composer, itemModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, columnLocals, setLocals)
        val setKeyHash = z0.j.g
        // The key-hash setter runs only when composer.O_3 is true or the value from composer.G()
        // differs from the current hash.
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, columnMaterialized, setModifier)
        // painter is passed with 18 through c_2.g; (dirtyAll and 0xe) hands painter's own pair on
        // unchanged.
        com.facebook.internal.y_2.d(
            painter, null, androidx.compose.foundation.layout.c_2.g(defaultModifier, 18f), null, null, 0.0f, null, composer,
            (dirtyAll and 0xe) or 0x1b0, 120,
        )
        val rowModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, 6f, 0.0f, 0.0f, 13)
            .l(androidx.compose.foundation.layout.c_2.a)
        val centerVertically = a0.b_2.G
        val rowPolicy = z.i0_2.b(z.k.a, centerVertically, composer, 48)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowMaterialized = a0.a_2.d(composer, rowModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, rowPolicy, setMeasurePolicy)
        O.d_2.T(composer, rowLocals, setLocals)
        if (composer.O_3 || composer.G() != rowKeyHash) {
            h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        O.d_2.T(composer, rowMaterialized, setModifier)
        val textStyle = (composer.k(Z2_2.a) as Y2_2).n
        val textWeight = L0.y_2.D
        // (dirtyAll shr 3 and 0xe) moves text's pair (bits 4-5) down to bits 1-2 for Q2_2.b, with
        // the style read from Z2_2.a and weight L0.y_2.D.
        Q2_2.b(
            text, null, (composer.k(L.Q_2.a) as L.O_2).o, 0L, null, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, (dirtyAll shr 3 and 0xe) or 0x30000, 0, 65498,
        )
        composer.Q(-449807423)
        composer.p(false)
        composer.p(true)
        composer.p(true)
        actualBorderIcon = null
        actualModifier = defaultModifier
    }
    composer.r()?.d = FeatureItemRestart(painter, text, borderColor, backgroundColor, actualModifier, actualBorderIcon, changed)
}

fun showFeatureCarousel(modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(540269400)
    // Only the modifier is checked; (dirty and 3) == 2 is its low answer with bit 0 clear.
    val dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.x()) {
        composer.K()
    } else {
        val listState = A.L_2.a(composer)
        composer.Q(-1154795887)
        // AutoScrollEffect is rebuilt whenever composer.f(listState) reports true or nothing is
        // stored yet, so a new listState gets a new effect; FeatureListContent(15) below is
        // created only once.
        val listStateChanged = composer.f(listState)
        var effectValue = composer.G()
        val empty = O.l_2.a
        if (listStateChanged || effectValue == empty) {
            effectValue = AutoScrollEffect(listState, null)
            composer.a0(effectValue)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = effectValue as Function2<Any?, Any?, Any?>
        composer.p(false)
        O.d_2.f(composer, Unit, effect)
        val contentPadding = androidx.compose.foundation.layout.a_2.a(16f, 0.0f, 2)
        val arrangement = z.k.g(6f)
        composer.Q(-1154785580)
        var contentValue = composer.G()
        if (contentValue == empty) {
            contentValue = FeatureListContent(15)
            composer.a0(contentValue)
        }
        @Suppress("UNCHECKED_CAST")
        val listContent = contentValue as Function1<Any?, Unit>
        composer.p(false)
        // (dirty and 0xe) passes the modifier's pair on; 16 goes to a_2.a for the content padding
        // and 6 to z.k.g for the arrangement.
        D5.d_2.c(modifier, listState, contentPadding, false, arrangement, null, null, false, listContent, composer, (dirty and 0xe) or 0x6006180, 232)
    }
    composer.r()?.d = FeatureListRestart(modifier, changed, 4)
}

fun showDismissableCard(onDismissRequest: () -> Unit, modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(1156058636)
    val dirty = if ((changed and 6) == 0) (if (composer.h(onDismissRequest)) 4 else 2) or changed else changed
    // onDismissRequest is asked through composer.h (4/2) and modifier through composer.f (32/16);
    // the 0x13 == 18 test matches showToast's.
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composer.f(modifier)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        // The caller's modifier is combined with c_2.a, with a corner value of 12 and
        // AppColors.cardBackground, around CallbackContent for onDismissRequest; the flag word is
        // the constant 12583296, so none of dirty's bits are passed on.
        r2_2.a(
            modifier.l(androidx.compose.foundation.layout.c_2.a), F.e_2.a(12f), AppColors.cardBackground, 0L, 0.0f, 0.0f, null,
            W.b_2.b(53906833, CallbackContent(onDismissRequest, 3), composer), composer, 12583296, 120,
        )
    }
    composer.r()?.d = DismissableCardRestart(onDismissRequest, modifier, changed, 9)
}

// Replaces each %s with the next argument; arguments left over are appended in brackets.
@Suppress("UNCHECKED_CAST")
fun lenientFormat(template: String, vararg args: Any?): String {
    // The vararg array is overwritten with each argument's string form before formatting, so the
    // loop below appends only strings.
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // A throwing toString is replaced by text built from the class name, "@" and the
                // identity hash in hex; the failure is logged at WARNING and formatting carries on
                // instead of throwing.
                val objectToString = h3.a_2.p(arg.javaClass.name, "@", Integer.toHexString(System.identityHashCode(arg)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e,
                    )
                X1.a_2.k("<", objectToString, " threw ", e.javaClass.name, ">")
            }
        }
    }
    // Capacity is only a starting guess of 16 characters per argument. Example: template "a=%s,
    // b=%s" with arguments 1, 2, 3 gives "a=1, b=2 [3]"; with only argument 1 it gives "a=1,
    // b=%s", the unused placeholder kept literally.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var index = 0
    while (index < values.size) {
        // Only the template is searched, so a %s inside an argument's text is never replaced.
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[index])
        templateStart = placeholderStart + 2
        index++
    }
    builder.append(template, templateStart, template.length)
    // index below values.size means the template ran out of %s before the arguments did.
    if (index < values.size) {
        builder.append(" [")
        builder.append(values[index])
        for (i in index + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun findEmojiFontProvider(context: Context): G1.v_2? {
    // The helper used to read signatures is chosen by whether the API level is 28 or higher.
    val signatureHelper: I6.e_2 = if (Build.VERSION.SDK_INT >= 28) G1.c_2(3) else I6.e_2(3)
    val packageManager = context.packageManager
    app.clothe.Z_2.j(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var providerInfo: ProviderInfo? = null
    // The first provider in query order that answers the LOAD_EMOJI_FONT action and passes the
    // flag test wins; results without providerInfo are skipped.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // Only a provider from a system app is accepted
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = info
            break
        }
    }
    val fontRequest: q1.c_2?
    if (providerInfo != null) {
        // Every signature of the provider's package becomes a byte array, and the whole list goes
        // into the request as one certificate set; if the package can no longer be found, Log.wtf
        // records it and the request stays null.
        fontRequest = try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = signatureHelper.m(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            q1.c_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        fontRequest = null
    }
    // null is returned when no provider qualified or its signatures could not be read.
    return if (fontRequest != null) G1.v_2(G1.u_2(context, fontRequest)) else null
}

// Interpolates two ARGB colors, blending the color channels in linear space.
fun lerp(progress: Float, start: Int, stop: Int): Int {
    // The three early returns hand back an input unchanged, so equal colours or a progress outside
    // 0..1 skip the rounding below; progress 1.5, for example, returns stop exactly.
    if (start == stop) return start
    if (progress <= 0.0f) return start
    if (progress >= 1.0f) return stop

    // Alpha stays a plain 0..1 fraction while red, green and blue go through srgbToLinear; for
    // 0x80FF0000 alpha is 128/255, about 0.502, and red is srgbToLinear(1.0).
    val startA = (start shr 24 and 0xff) / 255.0f
    val startR = srgbToLinear((start shr 16 and 0xff) / 255.0f)
    val startG = srgbToLinear((start shr 8 and 0xff) / 255.0f)
    val startB = srgbToLinear((start and 0xff) / 255.0f)

    val endR = srgbToLinear((stop shr 16 and 0xff) / 255.0f)
    val endG = srgbToLinear((stop shr 8 and 0xff) / 255.0f)
    val endB = srgbToLinear((stop and 0xff) / 255.0f)

    val alpha = b8.i_2.d((stop shr 24 and 0xff) / 255.0f, startA, progress, startA)
    val red = b8.i_2.d(endR, startR, progress, startR)
    val green = b8.i_2.d(endG, startG, progress, startG)
    val blue = b8.i_2.d(endB, startB, progress, startB)

    val endRed = linearToSrgb(red) * 255.0f
    val endGreen = linearToSrgb(green) * 255.0f
    val endBlue = linearToSrgb(blue) * 255.0f

    // Each channel is rounded to the nearest integer and shifted back into place: alpha to bits
    // 24-31, red 16-23, green 8-15, blue 0-7.
    val alphaBits = Math.round(alpha * 255.0f) shl 24
    val colorBits = (Math.round(endRed) shl 16) or alphaBits or (Math.round(endGreen) shl 8)
    return Math.round(endBlue) or colorBits
}

fun getSameUidProcesses(context: Context): ArrayList<j8.s_2> {
    // A process is kept when its uid equals this app's uid; each entry records whether its name
    // equals this app's process name, then the name, pid and importance.
    val currentUid = context.applicationInfo.uid
    val currentProcessName = context.applicationInfo.processName
    // A missing ActivityManager or a null process list both give an empty list, and null entries
    // are dropped.
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return (am?.runningAppProcesses ?: emptyList())
        .filterNotNull()
        .filter { it.uid == currentUid }
        .mapTo(ArrayList()) { j8.s_2(it.processName == currentProcessName, it.processName, it.pid, it.importance) }
}

fun getActivityResult(bundle: Bundle, key: String): Any? {
    // From API 34 the lookup goes to d.g_2.b; below it the Parcelable under key is returned only
    // when it is an ActivityResult, so a missing key or another type gives null.
    if (Build.VERSION.SDK_INT >= 34) {
        return d.g_2.b(bundle, key)
    }
    val parcelable = bundle.getParcelable<Parcelable>(key)
    return if (!ActivityResult::class.java.isInstance(parcelable)) null else parcelable
}

fun isLogcatEnabled(context: Context): Boolean {
    val cached = logcatEnabled
    if (cached != null) {
        return cached
    }
    try {
        // When the app declares no meta-data, metaData is null and getBoolean throws
        // NullPointerException, caught below; a present bundle without the key gives false.
        val enabled = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            .getBoolean("firebase_performance_logcat_enabled", false)
        logcatEnabled = enabled
        return enabled
    } catch (e: PackageManager.NameNotFoundException) {
        val logger = U7.a_2.d()
        logger.a()
        return false
    } catch (e: NullPointerException) {
        val logger = U7.a_2.d()
        logger.a()
        return false
    }
}
