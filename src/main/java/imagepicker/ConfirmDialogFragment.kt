/*
 * Dialog fragment without a title that shows the inflated layout. Its cancel and confirm buttons
 * are wired to ConfirmClickListener with indexes 0 and 1.
 */
package imagepicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.OccasionBinding

class ConfirmDialogFragment : DialogFragment() {

    var actionDispatcher: ActionDispatcher? = null

    /**
     * Inflated on first access, which happens in onCreateView.
     */
    private val binding: OccasionBinding by lazy { OccasionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            2132017442
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(2131230853)
        // With cancelling off, back presses and touches outside the dialog leave it open.
        isCancelable = false

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.setOnClickListener(ConfirmClickListener(this, 0))
        binding.confirm.setOnClickListener(ConfirmClickListener(this, 1))
    }
}
