/*
 * Replays one of sixteen composable calls, chosen by kind, with arguments held in three untyped
 * slots plus a changed-flag word. Two general constructors take kind from the caller, and the
 * other three fix kind at 7, 10 or 13. When m runs with a Composer and an Integer, every case sets
 * bit 0 on changedFlags, passes it through O.d_2.X, casts first, second and third to what its
 * callee needs, and returns Z9.D_2.a. The cases read the slots in different orders, so what each
 * slot means depends entirely on kind.
 */
package app.editor2;

import com.calvoza.telrevel.data.model.Clothe;
import com.calvoza.telrevel.data.model.Filter;
import com.calvoza.telrevel.data.model.Outfit;
import com.calvoza.telrevel.data.remote.config.model.StoreConfig;
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume;

import java.util.List;

import app.premium.PremiumPlan;
import app.sections.ClickAction;

public final class ScreenContentDispatcher implements oa.e_2 {
   public final int kind;
   /**
    * first, second and third have no fixed type. Whoever builds the object must put in each slot
    * what the chosen case casts it to, or m throws ClassCastException.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final int changedFlags;
   /**
    * Stores its first argument in third, its oa.c_2 in second and its a0.o_2 in first, which is
    * the layout cases 1, 2, 3 and 8 read back.
    */
   public ScreenContentDispatcher(Object justOutfit, oa.c_2 secondExpr, a0.o_2 justOutfit2, int changedFlags, int kind) {
      this.kind = kind;
      this.third = justOutfit;
      this.second = secondExpr;
      this.first = justOutfit2;
      this.changedFlags = changedFlags;
   }
   /**
    * Parameters map straight to slots. Case 0 expects a modifier in first and a view model in
    * second, while the default case expects two Strings there.
    */
   public ScreenContentDispatcher(oa.a_2 third, Object first, Object second, int changedFlags, int kind) {
      this.kind = kind;
      this.third = third;
      this.first = first;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixes kind 7, with the slots laid out as case 7 casts them: Clothe in first, Filter in second
    * and the callback in third.
    */
   public ScreenContentDispatcher(Clothe first, Filter second, oa.a_2 third, int changedFlags) {
      this.kind = 7;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changedFlags = changedFlags;
   }
   /**
    * Fixes kind 10. The ClickAction goes in second, unlike most cases, which keep it in third.
    */
   public ScreenContentDispatcher(ClickAction second, oa.a_2 third, a0.o_2 first, int changedFlags) {
      this.kind = 10;
      this.second = second;
      this.third = third;
      this.first = first;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixes kind 13, with the oa.c_2 placed in second to match case 13's cast.
    */
   public ScreenContentDispatcher(PremiumPlan first, oa.a_2 third, oa.c_2 secondExpr, int changedFlags) {
      this.kind = 13;
      this.first = first;
      this.third = third;
      this.second = secondExpr;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object m(Object Object, Object Integer) {
      int kind = this.kind;
      O.p_2 $composer = (O.p_2)Object;
      Integer xface = (Integer)Integer;
      switch (kind) {
         case 0: {
            xface.intValue();
            // Example: stored flags of 6 become 7 before O.d_2.X, and every case below does the
            // same.
            int updateChangedFlags = O.d_2.X(this.changedFlags | 1);
            oa.a_2 xface3 = (oa.a_2)this.third;
            a0.o_2 xface2 = (a0.o_2)this.first;
            app.editor2.FittingRoomViewModel fittingRoomViewModel = (app.editor2.FittingRoomViewModel)this.second;
            // Reading the slots in the order third, first, second gives EditorTopBar its callback,
            // modifier and view model.
            app.editor2.EditorScreenKt.EditorTopBar(xface3, xface2, fittingRoomViewModel, $composer, updateChangedFlags);
            return Z9.D_2.a;
         }
         case 1: {
            xface.intValue();
            int updateChangedFlags2 = O.d_2.X(this.changedFlags | 1);
            Outfit outfit = (Outfit)this.third;
            oa.c_2 xface4 = (oa.c_2)this.second;
            a0.o_2 modifierChain = (a0.o_2)this.first;
            // Cases 1, 2, 3 and 8 share one pattern: the item comes from third, the oa.c_2 from
            // second and the modifier from first.
            app.outfits.OutfitsKt.OutfitItem(outfit, xface4, modifierChain, $composer, updateChangedFlags2);
            return Z9.D_2.a;
         }
         case 2: {
            xface.intValue();
            int updateChangedFlags3 = O.d_2.X(this.changedFlags | 1);
            List list = (List)this.third;
            oa.c_2 xface5 = (oa.c_2)this.second;
            a0.o_2 modifierChain2 = (a0.o_2)this.first;
            app.lists.ListsKt.ItemList(list, xface5, modifierChain2, $composer, updateChangedFlags3);
            return Z9.D_2.a;
         }
         case 3: {
            xface.intValue();
            int updateChangedFlags4 = O.d_2.X(this.changedFlags | 1);
            StoreConfig config = (StoreConfig)this.third;
            oa.c_2 xface6 = (oa.c_2)this.second;
            a0.o_2 modifierChain3 = (a0.o_2)this.first;
            app.store.StoreKt.StoreSection(config, xface6, modifierChain3, $composer, updateChangedFlags4);
            return Z9.D_2.a;
         }
         case 4: {
            xface.intValue();
            int updateChangedFlags5 = O.d_2.X(this.changedFlags | 1);
            // Cases 4, 5, 6, 9, 11, 12 and 14 pass third as the ClickAction, first as the modifier
            // and second as a section or style object. They differ only in the callee and in the
            // type of second.
            app.cards.CardsKt.ActionCard((ClickAction) this.third, (a0.o_2) this.first, (app.outfits.OutfitSection) this.second, $composer, updateChangedFlags5);
            return Z9.D_2.a;
         }
         case 5: {
            xface.intValue();
            int updateChangedFlags6 = O.d_2.X(this.changedFlags | 1);
            app.actions.ActionsKt.ActionRow((ClickAction) this.third, (a0.o_2) this.first, (app.rows.RowSection) this.second, $composer, updateChangedFlags6);
            return Z9.D_2.a;
         }
         case 6: {
            xface.intValue();
            int updateChangedFlags7 = O.d_2.X(this.changedFlags | 1);
            android.support.v4.media.session.b_2.d((ClickAction) this.third, (a0.o_2) this.first, (app.lists.ListSection) this.second, $composer, updateChangedFlags7);
            return Z9.D_2.a;
         }
         case 7: {
            xface.intValue();
            int updateChangedFlags8 = O.d_2.X(this.changedFlags | 1);
            Clothe clothe = (Clothe)this.first;
            // Only cases 7 and 13 read their main item from first.
            app.cards.CardsKt.ClotheFilterCard(clothe, (Filter) this.second, (oa.a_2) this.third, $composer, updateChangedFlags8);
            return Z9.D_2.a;
         }
         case 8: {
            xface.intValue();
            int updateChangedFlags9 = O.d_2.X(this.changedFlags | 1);
            TraditionalCostume costume = (TraditionalCostume)this.third;
            oa.c_2 xface7 = (oa.c_2)this.second;
            a0.o_2 modifierChain4 = (a0.o_2)this.first;
            app.costumes.CostumesKt.CostumeItem(costume, xface7, modifierChain4, $composer, updateChangedFlags9);
            return Z9.D_2.a;
         }
         case 9: {
            xface.intValue();
            int updateChangedFlags10 = O.d_2.X(this.changedFlags | 1);
            ClickAction clickAction = (ClickAction)this.third;
            a0.o_2 modifierChain5 = (a0.o_2)this.first;
            app.shared.BannerSection bannerSection = (app.shared.BannerSection)this.second;
            app.banners.BannersKt.ActionBanner(clickAction, modifierChain5, bannerSection, $composer, updateChangedFlags10);
            return Z9.D_2.a;
         }
         case 10: {
            xface.intValue();
            int updateChangedFlags11 = O.d_2.X(this.changedFlags | 1);
            ClickAction clickAction2 = (ClickAction) this.second;
            oa.a_2 xface8 = (oa.a_2) this.third;
            a0.o_2 xface9 = (a0.o_2)this.first;
            // The argument order here is ClickAction, callback, modifier, unlike the other
            // ClickAction cases.
            com.facebook.appevents.i_2.e(clickAction2, xface8, xface9, $composer, updateChangedFlags11);
            return Z9.D_2.a;
         }
         case 11: {
            xface.intValue();
            int updateChangedFlags12 = O.d_2.X(this.changedFlags | 1);
            ClickAction clickAction3 = (ClickAction)this.third;
            a0.o_2 modifierChain6 = (a0.o_2)this.first;
            app.panels.PanelSection panelSection = (app.panels.PanelSection)this.second;
            app.tiles.TilesKt.ActionTile(clickAction3, modifierChain6, panelSection, $composer, updateChangedFlags12);
            return Z9.D_2.a;
         }
         case 12: {
            xface.intValue();
            int updateChangedFlags13 = O.d_2.X(this.changedFlags | 1);
            app.actions.ActionsKt.CardActionRow((ClickAction) this.third, (a0.o_2) this.first, (app.cards.CardStyle) this.second, $composer, updateChangedFlags13);
            return Z9.D_2.a;
         }
         case 13: {
            xface.intValue();
            int updateChangedFlags14 = O.d_2.X(this.changedFlags | 1);
            // PlanCard receives the plan from first, the oa.a_2 from third and the oa.c_2 from
            // second.
            app.shared.SharedKt.PlanCard((PremiumPlan) this.first, (oa.a_2) this.third, (oa.c_2) this.second, $composer, updateChangedFlags14);
            return Z9.D_2.a;
         }
         case 14: {
            xface.intValue();
            int updateChangedFlags15 = O.d_2.X(this.changedFlags | 1);
            ClickAction clickAction4 = (ClickAction)this.third;
            a0.o_2 modifierChain7 = (a0.o_2)this.first;
            app.costumes.CostumeSection costumeSection = (app.costumes.CostumeSection)this.second;
            app.grids.GridsKt.ActionGrid(clickAction4, modifierChain7, costumeSection, $composer, updateChangedFlags15);
            return Z9.D_2.a;
         }
         // Any kind outside 0 to 14, negative values included, lands here and calls CostumeHeader.
         default: {
            xface.intValue();
            int updateChangedFlags16 = O.d_2.X(this.changedFlags | 1);
            oa.a_2 xface11 = (oa.a_2) this.third;
            // first and second must both be Strings here. A modifier or view model left in them by
            // another layout throws on the cast.
            app.costumes.CostumesKt.CostumeHeader(xface11, (String) this.first, (String) this.second, $composer, updateChangedFlags16);
            return Z9.D_2.a;
         }
      }
   }
}
