/*
 * Draws one of two fixed icons from drawable resources, chosen by kind. The two shared instances
 * cover both kinds, so callers need no new objects. Both branches skip drawing when the composer
 * reports nothing changed.
 */
package app.home2;

import L.ThumbnailSize;

import Z9.Unit;

import h0.IconTints;

import app.clothe.DpUtil;

public final class MenuIconContent implements oa.Function2 {

    public static final MenuIconContent ICON_DEFAULT;

    public static final MenuIconContent ICON_MENU;

    static {
        ICON_MENU = new MenuIconContent(1);
        ICON_DEFAULT = new MenuIconContent(0);
    }
    public final int kind;

    public MenuIconContent(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = kind;
        switch (i10) {
            case 0: {
                O.Composer composer = (O.Composer) obj;
                // When the low two changed bits equal 2, no input changed. With changed 6, 6 & 3
                // is 2, so the icon is not redrawn if the composer is skipping. With changed 1, 1
                // & 3 is 1, so the icon always draws.
                if ((((Number) obj2).intValue() & 0x3) != 0x2 || !composer.isSkipping()) {
                    ThumbnailSize.Icon(
                            DpUtil.painterResource(
                                    0x7f0801af,
                                    composer), (String) null, (a0.ModifierChain) null, IconTints.tint, composer, 0xc30, 0x4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                O.Composer composer = (O.Composer) obj;
                if ((((Number) obj2).intValue() & 0x3) != 0x2 || !composer.isSkipping()) {
                    // Unlike kind 0, this icon carries the content description "Menu" and passes
                    // 0L as its tint instead of IconTints.tint.
                    ThumbnailSize.Icon(
                            DpUtil.painterResource(
                                    0x7f0801c3,
                                    composer), "Menu", (a0.ModifierChain) null, 0L, composer, 0x30, 0xc);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
