/*
 * Collects Compose pieces for portraits and small shared helpers. showPortrait draws one tappable
 * card with a delete button, and showPortraitList draws a titled horizontal strip that outlines
 * the selected portrait. The remaining functions stand alone: back-press registration, a gesture
 * loop built on waiting for all pointers to lift, argument and index checks that throw on bad
 * input, handler creation, a reflective emoji set read, a big-endian long decode, an IO dispatcher
 * switch and configuration-aware string lookup.
 */
package app.clothe

import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastAny
import androidx.lifecycle.LifecycleOwner
import app.clothe.theme.TextColor
import com.calvoza.telrevel.data.model.Portrait
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

@Composable
public fun showPortrait(
    portrait: Portrait,
    onClick: (Portrait) -> Unit,
    onDeleteClick: (Portrait) -> Unit,
    modifier: Modifier
) {
    // Card taps and the delete icon report the same portrait through separate callbacks; the 0.8
    // aspect ratio makes the card four fifths as wide as it is tall.
    Card(
        onClick = { onClick(portrait) },
        modifier = modifier.aspectRatio(0.8F),
        shape = RoundedCornerShape(12),
        border = BorderStroke(1.dp, Color.Black.copy(alpha = 0.1F))
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Aligned to the top end corner, over the card's content area.
            IconButton(
                onClick = { onDeleteClick(portrait) },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

@Composable
public fun showPortraitList(
    title: String,
    selectedPortrait: Portrait?,
    portraits: List<Portrait>,
    onPortraitClick: (Portrait) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = TextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A height of 125dp with each item's 0.8 aspect ratio makes every item 100dp wide.
        LazyRow(
            modifier = Modifier.height(125.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Selection uses ==, so a null selectedPortrait outlines nothing, while the selected
            // item gets a thicker 2dp border in TextColor.
            items(portraits) { item ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(0.8F)
                        .border(
                            width = if (item == selectedPortrait) 2.dp else 1.dp,
                            color = if (item == selectedPortrait) TextColor else Color.Black.copy(alpha = 0.1F),
                            shape = RoundedCornerShape(12)
                        )
                        .clickable { onPortraitClick(item) }
                )
            }
        }
    }
}

public fun OnBackPressedDispatcher.addBackPressedCallback(
    owner: LifecycleOwner? = null,
    onBackPressed: OnBackPressedCallback.() -> Unit
) {
    // Enabled from creation; the receiver lambda can disable or remove the callback itself.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    // With an owner the dispatcher ties the callback to that lifecycle; without one it stays
    // registered until removed.
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
}

// Suspends until no pointer of the current event is pressed any more.
public suspend fun AwaitPointerEventScope.waitForAllPointersUp() {
    if (currentEvent.changes.fastAny { it.pressed }) {
        do {
            // The Final pass lets other handlers see each event before this loop checks it.
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.fastAny { it.pressed })
    }
}

public suspend fun PointerInputScope.handleEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // Captured outside the pointer scope so the loop stops once the calling coroutine is
    // cancelled.
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        while (currentContext.isActive) {
            block()
            // Waiting here keeps a gesture that is still held from starting block again.
            waitForAllPointersUp()
        }
    }
}

/**
 * The message comes first, so callers build it even when the condition holds.
 */
public fun requireArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

public fun requireNonNegative(value: Int) {
    if (value < 0) {
        // Thrown without a message, so the rejected value does not appear.
        throw IllegalArgumentException()
    }
}

public fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
    // Bounds are checked before order; endIndex may equal size because it is exclusive, so (0, 10,
    // 10) passes while (-1, 0, 10) fails here.
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    // Reached only with in-range indexes, for example (4, 2, 10) gives IllegalArgumentException.
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

public fun String.checkHyphenAt(index: Int) {
    // An index outside the string throws from the character read before this check runs.
    if (this[index] != '-') {
        throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${this[index]}'")
    }
}

/**
 * Throws NullPointerException; callers get no smart cast from it.
 */
public fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Same rules as checkStartEndIndexes, with from and to wording in the messages.
 */
public fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

// Creates a handler whose messages are asynchronous; before API 28 the hidden constructor is used.
public fun createAsyncHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler.createAsync(looper)
    }
    // Reflective call of the hidden three-argument constructor, passing no callback and true for
    // async.
    try {
        return Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(looper, null, true)
    } catch (e: IllegalAccessException) {
        // Reflection failures fall back to an ordinary handler whose messages are not
        // asynchronous.
        return Handler(looper)
    } catch (e: InstantiationException) {
        return Handler(looper)
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    } catch (e: InvocationTargetException) {
        // Unwraps the constructor's own exception: unchecked ones are rethrown unchanged, anything
        // else is wrapped in RuntimeException.
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        if (cause is Error) {
            throw cause
        }
        throw RuntimeException(cause)
    }
}

// Reads the platform's emoji consistency set by reflection; any failure yields an empty set.
@Suppress("UNCHECKED_CAST")
public fun emojiConsistencySet(): Set<IntArray> {
    try {
        // A static method, so invoke takes a null receiver; a null result means no set.
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.emptySet()
        val set = result as Set<*>
        // One element of another type discards the whole set instead of being filtered out.
        for (item in set) {
            if (item !is IntArray) {
                return Collections.emptySet()
            }
        }
        // Every element was checked above, so the unchecked cast holds.
        return set as Set<IntArray>
    } catch (e: Throwable) {
        return Collections.emptySet()
    }
}

public fun ByteArray.readLongAt(index: Int): Long {
    // Reads eight bytes from index as a big-endian long; index + 7 must lie inside the array.
    // Masking with 0xff stops sign extension, so byte -1 adds 255, and bytes 00 00 00 00 00 00 01
    // 02 give 258.
    return ((this[index].toLong() and 0xffL) shl 56) or
        ((this[index + 1].toLong() and 0xffL) shl 48) or
        ((this[index + 2].toLong() and 0xffL) shl 40) or
        ((this[index + 3].toLong() and 0xffL) shl 32) or
        ((this[index + 4].toLong() and 0xffL) shl 24) or
        ((this[index + 5].toLong() and 0xffL) shl 16) or
        ((this[index + 6].toLong() and 0xffL) shl 8) or
        (this[index + 7].toLong() and 0xffL)
}

/**
 * Runs block on Dispatchers.IO and resumes the caller in its own context with the result.
 */
public suspend fun <T> runOnIo(block: suspend () -> T): T = withContext(Dispatchers.IO) {
    block()
}

@Composable
public fun stringResource(id: Int): String {
    // Read so the string is looked up again when the configuration changes.
    LocalConfiguration.current
    // Unknown ids throw Resources.NotFoundException.
    return LocalContext.current.resources.getString(id)
}

@Composable
public fun stringResource(id: Int, vararg formatArgs: Any): String {
    // Read so the string is looked up again when the configuration changes.
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id, *formatArgs)
}

public fun throwSizeUnspecified() {
    // Always throws; the return type is Unit, not Nothing, so code after the call still counts as
    // reachable.
    throw IllegalStateException("Size is unspecified")
}

