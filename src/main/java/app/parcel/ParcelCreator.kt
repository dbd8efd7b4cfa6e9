/*
 * Rebuilds objects of many library and app types from a Parcel, with the integer kind choosing
 * which type one creator instance handles. createFromParcel reads fields in exactly the order the
 * matching type wrote them, so a change to a writer must be mirrored in its case here. newArray
 * uses the same kind numbers to allocate an array of the same class, so the two switches must stay
 * aligned. Kinds 0 to 28 each name one type, and every other value, including negatives, falls
 * through to DownloadRequest. Several cases read fields inline instead of handing the whole parcel
 * to a constructor.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4OrientationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.container.XmpData
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.navigation.NavBackStackEntryState

import coil.size.OriginalSize
import coil.size.PixelSize

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType

import app.telrevel.ipc.ResultReceiverCallback
import app.telrevel.ipc.ResultReceiverProxy
import app.media.ImageCategory
import app.media.MediaType

/**
 * A [Parcelable.Creator] shared by several parcelable types; [kind] selects the type it creates.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch reads its object's fields from the parcel's current position and leaves the
     * position just after them, ready for whatever follows in the parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        when (kind) {
            0 -> {
                return Trace(parcel, false)
            }
            1 -> {
                // This case and the other one-call cases hand the parcel to the type's own Parcel
                // constructor, which does all of the reading.
                return MdtaMetadataEntry(parcel)
            }
            2 -> {
                return Mp4LocationData(parcel)
            }
            3 -> {
                return Mp4OrientationData(parcel)
            }
            4 -> {
                return Mp4TimestampData(parcel)
            }
            5 -> {
                return XmpData(parcel)
            }
            6 -> {
                return PerfSession(parcel)
            }
            7 -> {
                return MediaBrowserCompat.MediaItem(parcel)
            }
            8 -> {
                // The framework MediaDescription is read first and then converted; a null result
                // yields a null MediaDescriptionCompat.
                val mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                val mediaDescriptionCompat = if (mediaDescription != null) {
                    val mediaId = android.support.v4.media.a_2.g(mediaDescription)
                    val title = android.support.v4.media.a_2.i(mediaDescription)
                    val subtitle = android.support.v4.media.a_2.h(mediaDescription)
                    val description = android.support.v4.media.a_2.c(mediaDescription)
                    val icon = android.support.v4.media.a_2.e(mediaDescription)
                    val iconUri = android.support.v4.media.a_2.f(mediaDescription)
                    var extras = android.support.v4.media.a_2.d(mediaDescription)
                    if (extras != null) {
                        // Setting the class loader before touching the bundle lets its parcelable
                        // values resolve with that loader. Reading isEmpty makes the bundle
                        // unparcel now, so a BadParcelableException surfaces here and the extras
                        // are dropped instead of failing on a later access.
                        extras.classLoader = android.support.v4.media.session.b_2::class.java.classLoader
                        try {
                            extras.isEmpty
                        } catch (e: BadParcelableException) {
                            extras = null
                        }
                    }
                    // MEDIA_URI can only be found if the extras survived unparceling; otherwise
                    // mediaUri stays null.
                    val mediaUri = if (extras != null) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") as Uri? else null
                    if (mediaUri != null) {
                        // If the extras hold only the URI and the null-bundle flag, as in
                        // {MEDIA_URI, NULL_BUNDLE_FLAG} with size 2, nothing else was carried and
                        // extras becomes null. Otherwise both keys are stripped, so {MEDIA_URI,
                        // "k"} leaves {"k"}. Without a URI the extras are left as they are.
                        if (extras != null && extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras?.remove("android.support.v4.media.description.MEDIA_URI")
                            extras?.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras wins; otherwise the result of b_2.a on the source
                    // description is passed as the last argument.
                    val mediaDescriptionCompat = MediaDescriptionCompat(mediaId, title, subtitle, description, icon, iconUri, extras, mediaUri ?: android.support.v4.media.b_2.a(mediaDescription))
                    // The source MediaDescription is stored on field E of the result.
                    mediaDescriptionCompat.E = mediaDescription
                    mediaDescriptionCompat
                } else {
                    null
                }
                return mediaDescriptionCompat
            }
            9 -> {
                return MediaMetadataCompat(parcel)
            }
            10 -> {
                // The int is read before the float, matching the order the rating was written in;
                // swapping them would misread both values.
                return RatingCompat(parcel.readInt(), parcel.readFloat())
            }
            11 -> {
                return NavBackStackEntryState(parcel)
            }
            12 -> {
                // Two longs are read in order and passed positionally to Timer.
                return Timer(parcel.readLong(), parcel.readLong())
            }
            13 -> {
                val resultReceiver = ResultReceiver()
                // A null binder means no receiver was written, so w is set to null.
                val readStrongBinder = parcel.readStrongBinder()
                if (readStrongBinder != null) {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process and answers to the descriptor, so that object is used directly; a
                    // remote binder is wrapped in a ResultReceiverProxy that holds it.
                    val queryLocalInterface = readStrongBinder.queryLocalInterface(ResultReceiverCallback.DESCRIPTOR)
                    resultReceiver.w = if (queryLocalInterface is ResultReceiverCallback) {
                        queryLocalInterface
                    } else {
                        ResultReceiverProxy().also { it.binder = readStrongBinder }
                    }
                } else {
                    resultReceiver.w = null
                }
                return resultReceiver
            }
            14 -> {
                // A single int flags presence: any non-zero value returns the OriginalSize object
                // and 0 returns null.
                return if (parcel.readInt() != 0) OriginalSize else null
            }
            15 -> {
                // Two ints are read in order and passed in constructor order.
                return PixelSize(parcel.readInt(), parcel.readInt())
            }
            16 -> {
                return AccessToken(parcel)
            }
            17 -> {
                return AuthenticationToken(parcel)
            }
            18 -> {
                return AuthenticationTokenClaims(parcel)
            }
            19 -> {
                return AuthenticationTokenHeader(parcel)
            }
            20 -> {
                // Three ints and then four nullable strings are read in that order; the last three
                // arguments are not read from the parcel but fixed as null, null and false.
                return FacebookRequestError(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), null, null, false)
            }
            21 -> {
                return GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            }
            22 -> {
                return Profile(parcel)
            }
            23 -> {
                // The stored size n sets the length of both arrays; readIntArray and
                // readBooleanArray fill a pre-sized array and throw if the length stored ahead of
                // the data differs from n. For n = 2 with keys [3, 7] and values [true, false],
                // the result maps 3 to true and 7 to false.
                val readInt = parcel.readInt()
                val sparseBooleanArray = ParcelableSparseBooleanArray(readInt)
                val keys = IntArray(readInt)
                val values = BooleanArray(readInt)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                for (i in 0 until readInt) {
                    sparseBooleanArray.put(keys[i], values[i])
                }
                return sparseBooleanArray
            }
            24 -> {
                // Same layout as kind 23 but with int values: the size, the key array, then the
                // value array, paired by index.
                val size = parcel.readInt()
                val sparseIntArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                for (i in 0 until size) {
                    sparseIntArray.put(keys[i], values[i])
                }
                return sparseIntArray
            }
            25 -> {
                // validateObjectHeader returns the position where the object ends. The loop reads
                // each field header up to that position, keeps the bundle in field 2 and skips
                // every other field, and ensureAtEnd checks that reading stopped exactly at that
                // end. If field 2 is absent the message gets a null bundle; if it appears twice,
                // the last one wins.
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < objectEnd) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                return RemoteMessage(bundle)
            }
            26 -> {
                // Both strings must be non-null enum constant names: a null throws
                // NullPointerException through !!, and an unknown name makes valueOf throw
                // IllegalArgumentException. The two trailing ints become booleans, true for any
                // non-zero value.
                return AssetPickerConfig(ImageCategory.valueOf(parcel.readString()!!), MediaType.valueOf(parcel.readString()!!), parcel.readParcelable<SelectionType>(AssetPickerConfig::class.java.getClassLoader()), parcel.readInt() != 0, parcel.readInt() != 0)
            }
            27 -> {
                // The result code comes first, then an int presence flag; an Intent follows, read
                // with Intent.CREATOR, only when that flag is non-zero.
                return ActivityResult(parcel.readInt(), if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel))
            }
            28 -> {
                // The IntentSender is read first and cast, so a null sender makes the cast throw;
                // the fill-in Intent may be null and is followed by two ints passed in order.
                val parcelable = parcel.readParcelable<Parcelable>(IntentSender::class.java.getClassLoader())
                return IntentSenderRequest(parcelable as IntentSender, parcel.readParcelable(Intent::class.java.getClassLoader()), parcel.readInt(), parcel.readInt())
            }
            else -> {
                // Every kind other than 0 to 28 reaches this branch.
                return DownloadRequest(parcel)
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        // Mirrors the kind numbers of createFromParcel, giving an array whose element type is the
        // class that kind creates, with all size slots starting as null.
        when (kind) {
            0 -> {
                return arrayOfNulls<Trace>(size)
            }
            1 -> {
                return arrayOfNulls<MdtaMetadataEntry>(size)
            }
            2 -> {
                return arrayOfNulls<Mp4LocationData>(size)
            }
            3 -> {
                return arrayOfNulls<Mp4OrientationData>(size)
            }
            4 -> {
                return arrayOfNulls<Mp4TimestampData>(size)
            }
            5 -> {
                return arrayOfNulls<XmpData>(size)
            }
            6 -> {
                return arrayOfNulls<PerfSession>(size)
            }
            7 -> {
                return arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            }
            8 -> {
                return arrayOfNulls<MediaDescriptionCompat>(size)
            }
            9 -> {
                return arrayOfNulls<MediaMetadataCompat>(size)
            }
            10 -> {
                return arrayOfNulls<RatingCompat>(size)
            }
            11 -> {
                return arrayOfNulls<NavBackStackEntryState>(size)
            }
            12 -> {
                return arrayOfNulls<Timer>(size)
            }
            13 -> {
                return arrayOfNulls<ResultReceiver>(size)
            }
            14 -> {
                // Typed for OriginalSize even though this kind's creator can return null, which
                // the nullable array slots allow.
                return arrayOfNulls<OriginalSize>(size)
            }
            15 -> {
                return arrayOfNulls<PixelSize>(size)
            }
            16 -> {
                return arrayOfNulls<AccessToken>(size)
            }
            17 -> {
                return arrayOfNulls<AuthenticationToken>(size)
            }
            18 -> {
                return arrayOfNulls<AuthenticationTokenClaims>(size)
            }
            19 -> {
                return arrayOfNulls<AuthenticationTokenHeader>(size)
            }
            20 -> {
                return arrayOfNulls<FacebookRequestError>(size)
            }
            21 -> {
                return arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            }
            22 -> {
                return arrayOfNulls<Profile>(size)
            }
            23 -> {
                return arrayOfNulls<ParcelableSparseBooleanArray>(size)
            }
            24 -> {
                return arrayOfNulls<ParcelableSparseIntArray>(size)
            }
            25 -> {
                return arrayOfNulls<RemoteMessage>(size)
            }
            26 -> {
                return arrayOfNulls<AssetPickerConfig>(size)
            }
            27 -> {
                return arrayOfNulls<ActivityResult>(size)
            }
            28 -> {
                return arrayOfNulls<IntentSenderRequest>(size)
            }
            else -> {
                // As in createFromParcel, every unlisted kind gets DownloadRequest.
                return arrayOfNulls<DownloadRequest>(size)
            }
        }
    }
}
