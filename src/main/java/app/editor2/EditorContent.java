package app.editor2;

/**
 * Replays EditorScreen with every captured argument. The two changed-flag words are adjusted
 * before the call.
 */
public final class EditorContent implements oa.e_2 {
   public final boolean enabled;
   public final int maxCount;
   public final app.editor2.PortraitUiState editorState;
   public final app.editor2.ScreenState viewModelState;
   public final oa.a_2 onBack;
   public final oa.c_2 onSelect;
   public final oa.c_2 onRemove;
   public final oa.a_2 onSave;
   public final oa.c_2 onTabChange;
   public final oa.c_2 onItemClick;
   public final oa.c_2 onFilterClick;
   public final oa.c_2 onSizeClick;
   public final oa.c_2 onColorClick;
   public final oa.a_2 onGenerate;
   public final a0.o_2 modifier;
   public final int changedFlags;
   public final int changedFlags2;

   public EditorContent(boolean enabled, int maxCount, app.editor2.PortraitUiState editorState, app.editor2.ScreenState viewModelState, oa.a_2 onBack, oa.c_2 onSelect, oa.c_2 onRemove, oa.a_2 onSave, oa.c_2 onTabChange, oa.c_2 onItemClick, oa.c_2 onFilterClick, oa.c_2 onSizeClick, oa.c_2 onColorClick, oa.a_2 onGenerate, a0.o_2 modifier, int changedFlags, int changedFlags2) {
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
   public final Object m(Object object, Object object2) {
      O.p_2 composer = (O.p_2)object;
      ((Integer)object2).intValue();
      // Only the first word gets the low bit forced on. The second word goes through the same call
      // without it.
      int changedFlags = O.d_2.X(this.changedFlags | 1);
      int changedFlags2 = O.d_2.X(this.changedFlags2);
      oa.a_2 xface = this.onGenerate;
      a0.o_2 modifierChain = this.modifier;
      // The argument order must match EditorScreen's parameters exactly. Many callbacks share one
      // type, so a swap would still compile and silently rewire the handlers.
      app.editor2.EditorScreenKt.EditorScreen(this.enabled, this.maxCount, this.editorState, this.viewModelState, this.onBack, this.onSelect, this.onRemove, this.onSave, this.onTabChange, this.onItemClick, this.onFilterClick, this.onSizeClick, this.onColorClick, xface, modifierChain, composer, changedFlags, changedFlags2);
      return Z9.D_2.a;
   }
}
