/*
 * Packs unrelated helpers into one class whose two untyped slots, first and second, hold what the
 * chosen role needs. The roles include database adapters, an LRU memory cache with a weak
 * fallback, image request option resolution, stack trace trimmers, layout node sets, a font
 * callback with its executor, config stores and reflective object creators. Each constructor fills
 * the slots, and each method casts them to the types its role expects, so a method called on a
 * holder of another role fails at the cast. The companion holds stateless helpers, including a
 * recursive position dispatch over a layout node tree.
 */
package app.async

import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build

import bitmap.FixedHardwareSupport

import callbacks.FontCallback

import collection.NodeVector

import common.CompositeHandler

import config.ConfigSnapshot
import config.ConfigStore

import configerror.ConfigParseException

import crash.TrimmingStrategy

import database.EntityAdapterBase

import exec.KindedTask
import exec.TaskExecutor

import fonts.FontResult

import holders.KindedDelegate

import imaging.BitmapConfigs
import imaging.HardwareBitmapSupport
import imaging.HardwareBlocklist

import images.Extras
import images.ExtrasAccess
import images.Image
import images.ImageLoaderCore

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicInteger

import layout.NodeSortedSet

import lru.LruMap

import maps.MapUtils

import memory.CacheKey
import memory.CachedValue
import memory.MemoryCache
import memory.StrongEntry

import modifier.ModifierNode

import nodes.DelegatingNode
import nodes.LayoutNode
import nodes.NodeTreeSet
import nodes.NodeUtils
import nodes.PositionAwareNode

import org.json.JSONException

import reflection.AccessFilters
import reflection.ObjectCreator

import reflectutil.ReflectionStrings

import request.ImageRequest
import request.RequestKeys
import request.RequestOptions
import request.TransformationKeys

import rollouts.AssignmentBuilder
import rollouts.RolloutsSnapshot

import runnables.KindedRunnable

import sizing.TargetSize

import support.ThrowingCreator

import tasks.CodeRunnable
import tasks.MessageCreator

import typing.TypeRef

import weakcache.WeakEntryCache

/**
 * Implements MemoryCache for kind 2 holders and TrimmingStrategy for kind 9 holders; those
 * interface methods assume the slot contents set by the matching constructors.
 */
class GenericHolder : MemoryCache, TrimmingStrategy {
    /**
     * Selects the role this holder plays; it decides what [first] and [second] hold.
     */
    @JvmField
    val kind: Int

    /**
     * First value of interest. Its type depends on [kind].
     */
    @JvmField
    var first: Any? = null

    /**
     * Second value of interest. Its type depends on [kind].
     */
    @JvmField
    var second: Any? = null

    /**
     * Fills both slots as given. Only this constructor can supply contents such as the font
     * callback and executor used by dispatchResult, or the two config stores read by
     * buildRolloutsState.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Creates the empty containers a kind needs: two counters for kind 3, two rectangles for kind
     * 6, the two node sets used by updateMembership, containsEither and isNotEmpty for kind 10,
     * and a node vector with room for 16 for kind 11. Any other kind leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }

            6 -> {
                this.first = Rect()
                this.second = Rect()
            }

            10 -> {
                this.first = NodeSortedSet(11)
                this.second = NodeSortedSet(11)
            }

            11 -> {
                this.first = NodeVector(arrayOfNulls<LayoutNode>(16))
            }

            else -> {}
        }
    }

    /**
     * Kind 9: trimStackTrace tries the strategies in array order, and second holds the object it
     * falls back to when they all leave the trace too long.
     */
    constructor(strategies: Array<TrimmingStrategy>) {
        kind = 9
        first = strategies
        second = com.facebook.k(28)
    }

    /**
     * Kind 8: first is the loader, and second answers the hardware bitmap questions asked by
     * createRequest and withHardwareDisabled.
     */
    constructor(loader: ImageLoaderCore, handler: CompositeHandler) {
        kind = 8
        first = loader
        val sdkVersion = Build.VERSION.SDK_INT
        // A blocklisted device gets a FixedHardwareSupport built with false before the SDK is
        // checked. Other devices get one built with true unless they run SDK 26 or 27, where the
        // choice is handed to a KindedDelegate around the handler. For example, a device that is
        // not blocklisted and runs SDK 28 gets FixedHardwareSupport(true).
        second = if (HardwareBlocklist.isBlocked) {
            FixedHardwareSupport(false)
        } else if (sdkVersion != 26 && sdkVersion != 27) {
            FixedHardwareSupport(true)
        } else {
            KindedDelegate(handler, 23)
        }
    }

    /**
     * Kind 1: insertAll and insertAndGetIds write through the first adapter and pass rows that hit
     * a unique constraint to the second.
     */
    constructor(insertionAdapter: EntityAdapterBase, updateAdapter: EntityAdapterBase) {
        kind = 1
        first = insertionAdapter
        second = updateAdapter
    }

    /**
     * Kind 2: second is the strong LRU cache, limited to maxSize by the sizes given to putEntry,
     * and first is the weak cache that takes entries too large for it.
     */
    constructor(maxSize: Long, weakCache: WeakEntryCache) {
        kind = 2
        first = weakCache
        val lru = LruMap()
        lru.owner = this
        lru.maxSize = maxSize
        // Access-ordered so the least recently used entries are evicted first.
        lru.map = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        // The check runs after the map is built, so a maxSize of 0 or less throws and the built
        // LruMap is discarded without being stored.
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        second = lru
    }

    /**
     * Kind 10 holders only. With markPending, the node joins both sets; otherwise it joins second
     * only when first does not already hold it. For example, a node already in first that is
     * passed with markPending false is left untouched.
     */
    fun updateMembership(node: LayoutNode, markPending: Boolean) {
        val successors = second as NodeSortedSet
        val predecessors = first as NodeSortedSet
        if (markPending) {
            predecessors.add(node)
            successors.add(node)
        } else if (!(predecessors.entries as NodeTreeSet).contains(node)) {
            successors.add(node)
        }
    }

    override fun size(): Long {
        return (second as LruMap).size()
    }

    override fun clear() {
        (second as LruMap).trimToSize(-1L)
    }

    /**
     * True if the node is in first. Second is consulted only when inUniqueSet is false, so passing
     * true limits the check to first.
     */
    fun containsEither(element: LayoutNode, inUniqueSet: Boolean): Boolean {
        return ((first as NodeSortedSet).entries as NodeTreeSet).contains(element)
                || !inUniqueSet && ((second as NodeSortedSet).entries as NodeTreeSet).contains(element)
    }

    /**
     * Trims only traces over 1024 frames; shorter ones come back as the same array.
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace

        val strategies = first as Array<TrimmingStrategy>
        var untrimmed = stackTrace
        // The strategies run in array order, and the loop stops as soon as the latest result held
        // in untrimmed is at most 1024 frames, so later strategies are skipped.
        for (index in strategies.indices) {
            val frameTrimmer = strategies[index]
            if (untrimmed.size <= 1024) break
            untrimmed = frameTrimmer.trimStackTrace(stackTrace)
        }
        return if (untrimmed.size > 1024) {
            // Still too long: fall back to trimming from the middle
            (second as com.facebook.k).g(untrimmed)
        } else {
            untrimmed
        }
    }

    override fun trimToSize(size: Long) {
        (second as LruMap).trimToSize(size)
    }

    /**
     * Reads the map directly. Because the map is access-ordered, this lookup also marks the entry
     * as most recently used. A hit is copied into a new CachedValue of its image and extras, and a
     * miss returns null.
     */
    override fun getEntry(key: CacheKey): CachedValue? {
        val entry = ((second as LruMap).map as LinkedHashMap<*, *>)[key] as StrongEntry?
        return if (entry != null) CachedValue(entry.image, entry.extras) else null
    }

    /**
     * Picks how to build an instance of the token's type in priority order: the EnumSet and
     * EnumMap creators, the type's own no-argument constructor, the collection and map defaults,
     * an error creator for interfaces and abstract classes, and finally a CompositeHandler over
     * the raw type.
     */
    fun newDefaultConstructor(typeToken: TypeRef<*>): ObjectCreator {
        val instanceCreators = first as Map<*, *>
        val type = typeToken.type
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        val rawType = typeToken.rawType
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        var creator: ObjectCreator? = null
        // EnumSet is matched by assignability but EnumMap only by exact class, and both creators
        // receive the full type rather than the raw class.
        val specialCreator: ObjectCreator? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            CompositeHandler(type, 4)
        } else if (rawType == EnumMap::class.java) {
            KindedTask(2, type)
        } else {
            null
        }
        if (specialCreator != null) {
            return specialCreator
        }
        // The access filters are checked only after the enum cases return, so EnumSet and EnumMap
        // types never reach this call.
        AccessFilters.checkFilters(second as List<*>)

        // Abstract classes skip the constructor lookup. getDeclaredConstructor with no arguments
        // finds only a zero-argument constructor, and when none exists the type falls through to
        // the collection and map defaults.
        val defaultCreator: ObjectCreator? = if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // A failure to make the constructor accessible is not thrown here. Its message,
                // including the cause's text, is wrapped in a ThrowingCreator so the error is
                // reported through that creator instead.
                val failure: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionStrings.describe(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message
                }
                if (failure != null) {
                    ThrowingCreator(failure, 3, false)
                } else {
                    KindedDelegate(declaredConstructor, 6)
                }
            } else {
                null
            }
        } else {
            null
        }
        if (defaultCreator != null) {
            return defaultCreator
        }

        // Subinterfaces are tested before the interfaces they extend, so a SortedSet is not caught
        // by the Set test. Collection interfaces such as List land here before instantiationError
        // can reject them as interfaces.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            creator = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                com.facebook.d_2(22)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                com.facebook.e_2(22)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                com.facebook.k(22)
            } else {
                com.facebook.d_2(23)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // The same most-specific-first order applies to maps. A parameterized map whose first
            // type argument is not String-assignable gets its own creator. For example,
            // Map<Integer, String> takes that branch, while Map<String, Integer> or a raw Map
            // falls to the last one.
            creator = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                com.facebook.e_2(23)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                com.facebook.k(23)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                com.facebook.d_2(24)
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(TypeRef<Any?>(type.actualTypeArguments[0]).rawType)
            ) {
                // Map keys that are not strings
                com.facebook.e_2(24)
            } else {
                com.facebook.k(24)
            }
        }
        if (creator != null) {
            return creator
        }
        // Reached only by types with no creator so far. Interfaces and abstract classes get a
        // MessageCreator carrying the reason, and any other type gets a CompositeHandler over the
        // raw type.
        val error = instantiationError(rawType)
        if (error != null) {
            return MessageCreator(error)
        }
        return CompositeHandler(rawType, 3)
    }

    /**
     * Subtracts the removed entry's sizeOf, matching the amount putEntry added, and reports the
     * removal with a null replacement. Returns false and changes nothing when the key was absent.
     */
    override fun removeEntry(key: CacheKey): Boolean {
        val lru = second as LruMap
        val removed = (lru.map as LinkedHashMap<Any?, Any?>).remove(key)
        if (removed != null) {
            lru.currentSize = lru.size() - lru.sizeOf(key, removed)
            lru.entryRemoved(key, removed, null)
        }
        return removed != null
    }

    /**
     * Turns each rollout in the snapshot's metadata into one assignment carrying the snapshot's
     * template version. Any JSONException, such as a missing rolloutId or variantId, aborts the
     * whole build as a ConfigParseException, so a partly built result is never returned.
     */
    @Throws(ConfigParseException::class)
    fun buildRolloutsState(snapshot: ConfigSnapshot): RolloutsSnapshot {
        val rollouts = snapshot.rolloutsMetadata
        val templateVersion = snapshot.templateVersion
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId, affectedKeys
                    )
                }
                // Only the first affected key is used; for example, keys [a, b] yield parameterKey
                // a.
                val parameterKey = affectedKeys.optString(0, "")
                // The value comes first from the cached snapshot of the first store. A missing
                // snapshot, or a missing key that makes getString throw, leaves the value null so
                // the second store is tried.
                val activeSnapshot = (first as ConfigStore).getCachedSnapshot()
                var fallbackValue: String? = null
                var parameterValue: String?
                if (activeSnapshot != null) {
                    parameterValue = try {
                        activeSnapshot.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // For example, if the first store lacks key a and the second holds a = x, the
                // assignment gets the value x.
                if (parameterValue == null) {
                    // Fall back to the default values, then to an empty string
                    val defaultSnapshot = (second as ConfigStore).getCachedSnapshot()
                    if (defaultSnapshot != null) {
                        try {
                            fallbackValue = defaultSnapshot.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = fallbackValue ?: ""
                }
                val builder = AssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                // index advances only after a successful add, so a failure leaves the loop through
                // the catch rather than skipping that rollout.
                index++
            } catch (e: JSONException) {
                throw ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsSnapshot(assignments)
    }

    /**
     * True when either node set holds anything; false only when both are empty.
     */
    fun isNotEmpty(): Boolean {
        return !(((second as NodeSortedSet).entries as NodeTreeSet).isEmpty()
                && ((first as NodeSortedSet).entries as NodeTreeSet).isEmpty())
    }

    /**
     * A result code of 0 sends the typeface to the callback through a KindedRunnable. Any other
     * code sends the code itself through a CodeRunnable. Both are handed to the executor held in
     * second.
     */
    fun dispatchResult(result: FontResult) {
        val resultCode = result.resultCode
        val executor = second as TaskExecutor
        val callback = first as FontCallback
        if (resultCode == 0) {
            executor.execute(KindedRunnable(22, callback, result.typeface))
        } else {
            executor.execute(CodeRunnable(resultCode, 2, callback))
        }
    }

    /**
     * Resolves the bitmap config and the RGB565 flag for a request at the given size. It packs
     * them with the request's other settings into RequestOptions and leaves the disk cache key
     * null.
     */
    fun createRequest(request: ImageRequest, size: TargetSize): RequestOptions {
        val context = request.context
        val configKey = RequestKeys.BITMAP_CONFIG
        var config = ExtrasAccess.requestExtra(request, configKey) as Bitmap.Config?
        val rgb565Key = RequestKeys.ALLOW_RGB565
        val allowRgb565 = ExtrasAccess.requestExtra(request, rgb565Key) as Boolean
        val transformationsKey = TransformationKeys.TRANSFORMATIONS
        val noTransformations = (ExtrasAccess.requestExtra(request, transformationsKey) as List<*>).isEmpty()
        var resolvedRgb565 = false

        // Transformations only work on a limited set of configs
        val configValid = noTransformations ||
                BitmapConfigs.TRANSFORMATION_CONFIGS.contains(ExtrasAccess.requestExtra(request, configKey) as Bitmap.Config?)
        // hardwareAllowed is false only when the requested config is HARDWARE and either the
        // request disallows hardware or second refuses main-thread hardware at this size.
        val requestedConfig = ExtrasAccess.requestExtra(request, configKey) as Bitmap.Config?
        val hardware = Bitmap.Config.HARDWARE
        val hardwareAllowed = !(requestedConfig == hardware &&
                ((ExtrasAccess.requestExtra(request, configKey) as Bitmap.Config?) == hardware
                        && !(ExtrasAccess.requestExtra(request, RequestKeys.ALLOW_HARDWARE) as Boolean)
                        || !(second as HardwareBitmapSupport).allowHardwareMainThread(size)))
        // Either failure forces ARGB_8888. For example, a HARDWARE request with no transformations
        // and ALLOW_HARDWARE false keeps configValid true but makes hardwareAllowed false, so
        // config becomes ARGB_8888.
        if (!configValid || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB565 is granted only when the request allows it, has no transformations and the
        // resolved config is not ALPHA_8. Otherwise resolvedRgb565 stays false even if the request
        // allowed it.
        if (allowRgb565 && (ExtrasAccess.requestExtra(request, transformationsKey) as List<*>).isEmpty()
            && config != Bitmap.Config.ALPHA_8
        ) {
            resolvedRgb565 = true
        }

        // Request extras are added after the defaults, so when a key is present in both, the
        // request's value wins.
        val map = (request.defaults.extras.map + request.extras.map).toMutableMap()
        // A key is written only when the resolved value differs from what the request reads, and a
        // null config removes the key instead of storing null.
        if (config != ExtrasAccess.requestExtra(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                map[configKey] = config
            } else {
                map.remove(configKey)
            }
        }
        if (resolvedRgb565 != ExtrasAccess.requestExtra(request, rgb565Key) as Boolean) {
            map[rgb565Key] = resolvedRgb565
        }
        val extras = Extras(MapUtils.toImmutable(map))
        return RequestOptions(
            context, size, request.scale, request.precision, null,
            request.fileSystem, request.memoryCachePolicy, request.diskCachePolicy,
            request.networkCachePolicy, extras
        )
    }

    /**
     * Returns the options with [Bitmap.Config.ARGB_8888] in place of a hardware config when
     * hardware bitmaps can't be used on a worker thread.
     */
    fun withHardwareDisabled(options: RequestOptions): RequestOptions {
        var extras = options.extras
        val configKey = RequestKeys.BITMAP_CONFIG
        val changed: Boolean
        // Only a HARDWARE config that second refuses on worker threads is replaced, and the copied
        // map keeps every other extra.
        if ((ExtrasAccess.optionsExtra(options, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE
            && !(second as HardwareBitmapSupport).allowHardwareWorkerThread()
        ) {
            val map = extras.map.toMutableMap()
            map[configKey] = Bitmap.Config.ARGB_8888
            extras = Extras(MapUtils.toImmutable(map))
            changed = true
        } else {
            changed = false
        }
        // Unchanged options come back as the same instance. A change builds new options that keep
        // the disk cache key and all other fields.
        if (changed) {
            return RequestOptions(
                options.context, options.size, options.scale, options.precision,
                options.diskCacheKey, options.fileSystem, options.memoryCachePolicy,
                options.diskCachePolicy, options.networkCachePolicy, extras
            )
        }
        return options
    }

    /**
     * Entries up to maxSize are stored strongly, and larger ones go only to the weak cache. For
     * example, with maxSize 100, an entry of size 150 removes any strong entry under that key and
     * is stored in first.
     */
    override fun putEntry(key: CacheKey, image: Image, extras: Map<*, *>, size: Long) {
        val lru = second as LruMap
        val maxSize = lru.maxSize
        val map = lru.map as LinkedHashMap<Any?, Any?>
        if (size <= maxSize) {
            val entry = StrongEntry(image, extras, size)
            val previous = map.put(key, entry)
            val currentSize = lru.size()
            // The new entry's size is added before any replaced entry's size is subtracted, and
            // entryRemoved receives the new entry as the replacement.
            lru.currentSize = lru.sizeOf(key, entry) + currentSize
            if (previous != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, previous)
                lru.entryRemoved(key, previous, entry)
            }
            // Trimming runs after the insert and the size update, so the new entry counts toward
            // maxSize.
            lru.trimToSize(lru.maxSize)
        } else {
            // Too large for this cache: drop any old entry and keep it only weakly
            val previous = map.remove(key)
            if (previous != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, previous)
                lru.entryRemoved(key, previous, null)
            }
            (first as WeakEntryCache).set(key, image, extras, size)
        }
    }

    /**
     * Inserts each entity through first. A unique constraint failure hands the entity to second
     * instead, while any other constraint failure propagates and stops the loop.
     */
    fun insertAll(entities: ArrayList<*>) {
        for (entity in entities) {
            try {
                (first as EntityAdapterBase).insert(entity)
            } catch (e: SQLiteConstraintException) {
                checkUniqueConstraint(e)
                (second as EntityAdapterBase).handle(entity)
            }
        }
    }

    /**
     * Returns one id per entity in input order, with -1 for each entity that hit a unique
     * constraint and went to second.
     */
    fun insertAndGetIds(entities: ArrayList<*>): List<Long> {
        return buildList(10) {
            for (entity in entities) {
                try {
                    val adapter = first as EntityAdapterBase
                    val statement = adapter.acquire()
                    val id = try {
                        adapter.bind(statement, entity)
                        statement.executeInsert()
                    } finally {
                        adapter.release(statement)
                    }
                    add(id)
                } catch (e: SQLiteConstraintException) {
                    checkUniqueConstraint(e)
                    (second as EntityAdapterBase).handle(entity)
                    add(-1L)
                }
            }
        }
    }

    /**
     * Only kind 5 holders print the map from first; every other kind uses the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            5 -> return (first as Map<*, *>).toString()
        }
        return super.toString()
    }

    companion object {
        @JvmStatic
        fun instantiationError(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            if (Modifier.isInterface(modifiers)) {
                return ("Interfaces can't be instantiated! Register an InstanceCreator"
                        + " or a TypeAdapter for this type. Interface name: " + rawType.name)
            }
            return if (Modifier.isAbstract(modifiers)) {
                ("Abstract classes can't be instantiated! Register an InstanceCreator"
                        + " or a TypeAdapter for this type. Class name: " + rawType.name)
            } else {
                null
            }
        }

        /**
         * Rethrows [e] unless it reports a unique constraint violation.
         */
        @JvmStatic
        fun checkUniqueConstraint(e: SQLiteConstraintException) {
            // An exception with no message is rethrown at once. Otherwise it is swallowed only if
            // its message contains unique in any case or one of the two numeric codes.
            val msg = e.message ?: throw e
            if (!msg.contains("unique", true) &&
                !msg.contains("2067", false) && !msg.contains("1555", false)
            ) {
                throw e
            }
        }

        /**
         * Notifies the position-aware modifier nodes of an idle, placed node, then does the same
         * for all of its children.
         */
        @JvmStatic
        fun invalidateNodeTree(root: LayoutNode) {
            // A node dispatches only when its layout state is 5, no measure or layout is pending,
            // it is not deactivated and it is placed. Either way, its flag is cleared and its
            // children are visited.
            val delegate = root.layoutDelegate
            if (delegate.layoutState == 5 && !delegate.measurePending && !delegate.layoutPending
                && !root.isDeactivated && root.isPlaced()
            ) {
                val head = root.nodeChain.head as ModifierNode
                // 0x100 marks position-aware nodes in the kind sets
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    var node: ModifierNode? = head
                    // Walks the chain from head and stops once aggregateChildKindSet shows that no
                    // later node carries the bit.
                    while (node != null) {
                        if ((node.kindSet and 0x100) != 0) {
                            var current: ModifierNode? = node
                            var pending: NodeVector<ModifierNode>? = null
                            // Each marked node starts a walk of its delegates: position-aware
                            // nodes are notified, and delegating nodes are opened to scan their
                            // own delegates.
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                    var delegateNode: ModifierNode? = current.delegate
                                    var count = 0
                                    // A single marked delegate becomes current directly. Once a
                                    // second match appears, current and every later match go onto
                                    // pending. For example, delegates A, B and C with A and C
                                    // marked give a count of 2, pending holding A and C, and
                                    // current null.
                                    while (delegateNode != null) {
                                        if ((delegateNode.kindSet and 0x100) != 0) {
                                            if (++count == 1) {
                                                current = delegateNode
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    pending.add(current)
                                                    current = null
                                                }
                                                pending.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.child
                                    }
                                    // With exactly one match, the loop continues on that delegate
                                    // without touching pending. Otherwise the next node is taken
                                    // from pending, and a null result ends the walk.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.popOrNull(pending)
                            }
                        }
                        if ((node.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            // Cleared even when the node failed the checks above.
            root.needsPositionDispatch = false
            val children = root.children()
            val n = children.size
            if (n > 0) {
                val elements = children.content
                // Recursion visits every child, so the call depth grows with the depth of the
                // tree.
                for (i in 0..<n) {
                    invalidateNodeTree(elements[i] as LayoutNode)
                }
            }
        }
    }
}
