/*
 * Stores every argument of one EditorScreenKt.EditorContent call so the same call can be made
 * again from a Composer. invoke derives fresh flag words from the stored ones with Compose's
 * RecomposeScopeImplKt.updateChangedFlags, repeats the call and returns Unit.
 */
package app.editor2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays EditorContent with every captured argument. The two changed-flag words are adjusted
 * before the call.
 */
public final class EditorContent implements Function2 {
   public final boolean enabled;
   public final int maxCount;
   public final EditorUiState editorState;
   public final PanelMode viewModelState;
   public final Function0 onBack;
   public final Function1 onSelect;
   public final Function1 onRemove;
   public final Function0 onSave;
   public final Function1 onTabChange;
   public final Function1 onItemClick;
   public final Function1 onFilterClick;
   public final Function1 onSizeClick;
   public final Function1 onColorClick;
   public final Function0 onGenerate;
   public final Modifier modifier;
   /**
    * This is the first changed-flag word of the original call. invoke sets its bit 0 before
    * updating it, so a stored 16 is passed as updateChangedFlags(17).
    */
   public final int changedFlags;
   /**
    * The second flag word is updated as stored, without bit 0 being forced.
    */
   public final int changedFlags2;

   /**
    * The constructor only stores its arguments and checks none of them. Their order matches the
    * parameter order of the replayed call.
    */
   public EditorContent(boolean enabled, int maxCount, EditorUiState editorState, PanelMode viewModelState, Function0 onBack, Function1 onSelect, Function1 onRemove, Function0 onSave, Function1 onTabChange, Function1 onItemClick, Function1 onFilterClick, Function1 onSizeClick, Function1 onColorClick, Function0 onGenerate, Modifier modifier, int changedFlags, int changedFlags2) {
      this.enabled = enabled;
      this.maxCount = maxCount;
      this.editorState = editorState;
      this.viewModelState = viewModelState;
      this.onBack = onBack;
      this.onSelect = onSelect;
      this.onRemove = onRemove;
      this.onSave = onSave;
      this.onTabChange = onTabChange;
      this.onItemClick = onItemClick;
      this.onFilterClick = onFilterClick;
      this.onSizeClick = onSizeClick;
      this.onColorClick = onColorClick;
      this.onGenerate = onGenerate;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      // The first argument must be a Composer and the second an Integer, or these casts throw
      // ClassCastException.
      Composer composer = (Composer)object;
      ((Integer)object2).intValue();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      // onGenerate and modifier reach the call through locals. They still fill the last callback
      // slot and the modifier slot, ahead of the composer.
      Function0 xface = this.onGenerate;
      Modifier modifierChain = this.modifier;
      // The argument order must match EditorContent's parameters exactly. Many callbacks share one
      // type, so a swap would still compile and silently rewire the handlers.
      EditorScreenKt.EditorContent(this.enabled, this.maxCount, this.editorState, this.viewModelState, this.onBack, this.onSelect, this.onRemove, this.onSave, this.onTabChange, this.onItemClick, this.onFilterClick, this.onSizeClick, this.onColorClick, xface, modifierChain, composer, changedFlags, changedFlags2, 0);
      return Unit.INSTANCE;
   }
}
