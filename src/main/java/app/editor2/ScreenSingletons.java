/*
 * Provides ten shared content lambdas, lambda0 to lambda9, each an instance tagged with the id
 * that m switches on. Each call receives a Composer and an int flag word, and unless the case
 * skips, it emits its content. Id 0 calls L.z0_2.e with AppColors.progressColor and ids 1 and 7
 * emit nothing. The remaining ids call L.m0_2.a with a drawable looked up through q9.z_2.p and a
 * colour value. The holder classes wrap these instances in W.a_2 values.
 */
package app.editor2;

public final class ScreenSingletons implements oa.e_2 {
   public static final app.editor2.ScreenSingletons lambda0 =
           new app.editor2.ScreenSingletons(0);
   public static final app.editor2.ScreenSingletons lambda1 =
           new app.editor2.ScreenSingletons(1);
   public static final app.editor2.ScreenSingletons lambda2 =
           new app.editor2.ScreenSingletons(2);
   public static final app.editor2.ScreenSingletons lambda3 =
           new app.editor2.ScreenSingletons(3);
   public static final app.editor2.ScreenSingletons lambda4 =
           new app.editor2.ScreenSingletons(4);
   public static final app.editor2.ScreenSingletons lambda5 =
           new app.editor2.ScreenSingletons(5);
   public static final app.editor2.ScreenSingletons lambda6 =
           new app.editor2.ScreenSingletons(6);
   public static final app.editor2.ScreenSingletons lambda7 =
           new app.editor2.ScreenSingletons(7);
   public static final app.editor2.ScreenSingletons lambda8 =
           new app.editor2.ScreenSingletons(8);
   public static final app.editor2.ScreenSingletons lambda9 =
           new app.editor2.ScreenSingletons(9);
   /**
    * id selects the branch in m. The constructor is public, so any id other than 0 to 8 reaches
    * the default branch.
    */
   public final int id;

   public ScreenSingletons(int id) {
      this.id = id;
   }

   @Override
   public final Object m(Object o1, Object o2) {
      // Each case skips its content when nothing changed and the composer allows skipping.
      switch (id) {
         case 0: {
            O.p_2 composer = (O.p_2) o1;
            // Only the two low bits count. An o2 of 6 gives 6 & 3 = 2, which may skip, while 5
            // gives 1 and always emits.
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else
               L.z0_2.e(null, 2, app.theme.AppColors.progressColor, composer, 432, 1);
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         case 1:
         // Ids 1 and 7 share a body that emits nothing, so their only effect is the possible K
         // call.
         case 7: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) {
               composer.K();
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         case 2:
         // Ids 2 and 6, like the default branch, use drawable 2131231148 with h0.w_2.g and no
         // modifier.
         case 6: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               long WHITE = h0.w_2.g;
               L.m0_2.a(q9.z_2.p(2131231148, composer), null, null, WHITE, composer, 3120, 4);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         case 3: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               long WHITE = h0.w_2.g;
               // The modifier starts from a0.l_2.b, goes through layout a_2.g with 8.0f and then
               // through c_2.g with 24.0f.
               L.m0_2.a(q9.z_2.p(2131230869, composer), null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.g(a0.l_2.b, 8.0f), 24.0f), WHITE, composer, 3504, 0);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         // Case 4 repeats case 3 line for line but is a separate branch, so editing one leaves the
         // other unchanged.
         case 4: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               long WHITE = h0.w_2.g;
               L.m0_2.a(q9.z_2.p(2131230869, composer), null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.g(a0.l_2.b, 8.0f), 24.0f), WHITE, composer, 3504, 0);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         case 5: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               // Case 5 passes 0L in the colour position and its own trailing ints, 48 and 12.
               L.m0_2.a(q9.z_2.p(2131230850, composer), null, null, 0L, composer, 48, 12);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         case 8: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               // Only case 8 uses AppColors.iconTint.
               long tint = app.theme.AppColors.iconTint;
               L.m0_2.a(q9.z_2.p(2131231032, composer), null, null, tint, composer, 3120, 4);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
         // Reached by lambda9 and by any id outside 0 to 8; its body matches cases 2 and 6.
         default: {
            O.p_2 composer = (O.p_2) o1;
            int changed = ((Number) o2).intValue() & 3;
            if (changed == 2 && composer.x()) composer.K();
            else {

               long WHITE = h0.w_2.g;
               L.m0_2.a(q9.z_2.p(2131231148, composer), null, null, WHITE, composer, 3120, 4);
            }
            Z9.D_2 unit = Z9.D_2.a;
            return unit;
         }
      }
   }
}
