/*
 * Builds three kinds of object for one context: SQLite open helpers, resource model loaders and
 * drawables looked up by resource id. Open-helper creation checks the configuration's callback and
 * name, then rebuilds the configuration with the no-backup flag set before passing it to the
 * framework helper. Loader creation branches on loaderType, and for type 2 the factory passes
 * itself to the loader as its ResourceOpener.
 */
package app.database.migration

import config.OpenHelperConfiguration

import loader.ContextModelLoader
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.MultiModelLoaderFactory
import loader.ResourceIdLoader
import loader.ResourceOpener

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable

import callback.OpenCallback
import drawable.DrawableResolver
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper

/**
 * Creates SQLite open helpers that use the no-backup directory, builds resource model loaders
 * chosen by [loaderType], and opens drawables by resource id.
 */
class ResourceLoaderFactory(val context: Context, val loaderType: Int) : OpenHelperFactory,
    ModelLoaderFactory,
    ResourceOpener {

    override fun getResourceType(): Class<*> = Drawable::class.java
    override fun loadDrawable(
        resourceId: Int,
        theme: Resources.Theme?,
        resources: Resources
    ): Any? = DrawableResolver.getDrawable(context, context, resourceId, theme)

    /**
     * A missing callback throws IllegalArgumentException directly, and a null or empty name fails
     * require, which also throws IllegalArgumentException.
     */
    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
        val callback =
            (configuration.callback as OpenCallback?)
                ?: throw IllegalArgumentException(
                    "Must set a callback to create the configuration.",
                )
        val name = configuration.name as String?
        require(!(name == null || name.length == 0)) { "Must set a non-null database name to a configuration that uses the no backup directory." }

        // Only the name and callback are carried over; the context comes from this factory and
        // useNoBackupDirectory is always true, whatever the incoming configuration held.
        val value2 = OpenHelperConfiguration(context, name, callback, true)
        return FrameworkOpenHelper(
            value2.context as Context,
            value2.name as String?,
            value2.callback as OpenCallback,
            value2.useNoBackupDirectory,
        )
    }

    override fun release(resource: Any?) {}
    override fun createLoader(multiFactory: MultiModelLoaderFactory): ModelLoader {
        // Types 2 and 4 both yield a ResourceIdLoader and differ only in what it is given; any
        // value other than 2, 3 or 4, such as 0, falls to ContextModelLoader with 2.
        if (loaderType == 2) {
            return ResourceIdLoader(context, this)
        } else if (loaderType == 3) {
            return ContextModelLoader(context, 0)
        } else if (loaderType == 4) {
            // Asks the multi-factory for a loader from boxed Int ids to AssetFileDescriptor;
            // javaObjectType gives java.lang.Integer rather than primitive int, matching boxed
            // model keys.
            val streamFactoryBuilder = multiFactory.build(
                Int::class.javaObjectType,
                AssetFileDescriptor::class.java,
            )
            return ResourceIdLoader(context, streamFactoryBuilder)
        } else {
            return ContextModelLoader(context, 2)
        }
    }
}
