/*
 * Fragment that inflates its layout by hand and checks that both option TextViews exist. It keeps
 * the two views with the root in a TaggedHolder. Clicks on the first and second option go to
 * OptionClickListener with indexes 0 and 1.
 */
package imagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import media.codec.TaggedHolder
import viewutil.ViewLookup

class OptionsFragment : BaseFragment() {

    private var _binding: TaggedHolder? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView has set
     * the holder.
     */
    private val binding get() = requireNotNull(_binding)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558431, container, false)
        // missingId tracks which lookup is in progress, so the exception below names the first
        // view that was not found.
        var missingId = 2131362338
        val firstOption = ViewLookup.findChildViewById(view, 2131362338) as TextView?
        if (firstOption != null) {
            missingId = 2131362461
            val secondOption = ViewLookup.findChildViewById(view, 2131362461) as TextView?
            if (secondOption != null) {
                // The root must be a LinearLayout, since any other root type fails this cast.
                val root = view as LinearLayout
                _binding = TaggedHolder(root, firstOption, secondOption)
                return root
            }
        }
        // the layout lacks one of the required views
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.primary as TextView).setOnClickListener(OptionClickListener(this, 0))

        (binding.secondary as TextView).setOnClickListener(OptionClickListener(this, 1))

    }


}
