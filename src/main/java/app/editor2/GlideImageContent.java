/*
 * Replays one call to com.bumptech.glide.c_2.a with the stored enabled flag, width, two callbacks
 * and modifier, passing along the Composer that m receives.
 */
package app.editor2;

public final class GlideImageContent implements oa.e_2 {
   public final boolean enabled;
   public final int width;
   public final oa.a_2 onClick;
   public final oa.a_2 onLongClick;
   public final a0.o_2 modifier;
   public final int changedFlags;
   public final int changedFlags2;

   public GlideImageContent(boolean enabled, int width, oa.a_2 onClick, oa.a_2 onLongClick, a0.o_2 modifier, int changedFlags, int changedFlags2) {
      this.enabled = enabled;
      this.width = width;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object m(Object object, Object object2) {
      O.p_2 composer = (O.p_2)object;
      ((Integer)object2).intValue();
      // Only changedFlags gets bit 0 set and goes through O.d_2.X; changedFlags2 is passed exactly
      // as stored.
      int changedFlags = O.d_2.X(this.changedFlags | 1);
      com.bumptech.glide.c_2.a(this.enabled, this.width, this.onClick, this.onLongClick, this.modifier, composer, changedFlags, this.changedFlags2);
      return Z9.D_2.a;
   }
}
