/*
 * Replays a wardrobe composable call with the stored state, five callbacks, drag state and
 * modifier, using the Composer given to m. The kind value picks the callee: 0 calls
 * WardrobeKt.WardrobeBody and anything else calls WardrobeKt.WardrobeScreen. Both receive the same
 * arguments in the same order.
 */
package app.editor2;

public final class ContentWrapper implements oa.e_2 {
   public final int kind;
   public final app.editor2.PortraitUiState state;
   public final oa.a_2 onAction;
   public final oa.c_2 onLeft;
   public final oa.c_2 onRight;
   public final oa.c_2 onCenter;
   public final oa.c_2 onEnd;
   public final app.editor2.DragState contentState;
   public final a0.o_2 modifier;
   public final int changedFlags;

   /**
    * kind is the last parameter, and every value except 0 leads to WardrobeScreen.
    */
   public ContentWrapper(app.editor2.PortraitUiState state, oa.a_2 onAction, oa.c_2 onLeft, oa.c_2 onRight, oa.c_2 onCenter, oa.c_2 onEnd, app.editor2.DragState contentState, a0.o_2 modifier, int changedFlags, int kind) {
      this.kind = kind;
      this.state = state;
      this.onAction = onAction;
      this.onLeft = onLeft;
      this.onRight = onRight;
      this.onCenter = onCenter;
      this.onEnd = onEnd;
      this.contentState = contentState;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object m(Object Object, Object Integer) {
      O.p_2 Composer = (O.p_2)Object;
      ((Integer)Integer).intValue();
      // Bit 0 is set on the stored flags before O.d_2.X, so a stored 8 goes in as 9. The result,
      // not the raw field, is what either callee receives.
      int changedFlags = O.d_2.X(this.changedFlags | 1);
      switch (this.kind) {
         case 0: {
            app.wardrobe.WardrobeKt.WardrobeBody(this.state, this.onAction, this.onLeft, this.onRight, this.onCenter, this.onEnd, this.contentState, this.modifier, Composer, changedFlags);
            return Z9.D_2.a;
         }
         default: {
            app.wardrobe.WardrobeKt.WardrobeScreen(this.state, this.onAction, this.onLeft, this.onRight, this.onCenter, this.onEnd, this.contentState, this.modifier, Composer, changedFlags);
            return Z9.D_2.a;
         }
      }
   }
}
