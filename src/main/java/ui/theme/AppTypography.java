/*
 * Builds the app's fixed set of text styles once, during class initialization, and exposes them as
 * public static final constants. The static block first wraps bundled font resources into family
 * objects. It then creates each TextAppearance from a color value (0L or a ColorValues constant),
 * a size from TextUnits, an optional weight, one of those families or the platform default family,
 * and a trailing mask. Eight styles are bundled into the shared TypographySet, and the rest are
 * assigned one by one to named fields. Every field is assigned exactly once inside the block, so
 * code outside only ever sees finished values.
 */
package ui.theme;

import typeface.FontResources;

import util.Lists;

import color.ColorValues;

import font.FontFile;
import font.FontDefaults;
import font.FacebookTokenSource;
import font.FontWeights;
import font.SystemFontFamily;

import design.TypographySet;

import java.util.List;

import text.TextAppearance;
import text.TextUnits;

/**
 * All members are static and are set by the initializer below, which runs on first access to any
 * field. If building any single style throws, class initialization fails, and every field of this
 * class becomes unreachable for the rest of the process, not just the broken one.
 */
public final class AppTypography {

    /**
     * This is the only font family kept as a field. Bold Futura, Newsreader and the default family
     * live as locals of the static block, so code outside can reach them only through the styles
     * built here.
     */
    public static final FacebookTokenSource futuraMediumFamily;

    /**
     * Holds the eight styles typo through typo_7 in the order they are passed to the constructor.
     * Reordering those arguments changes which style lands in which slot.
     */
    public static final TypographySet typography;

    /**
     * Fields are declared in a different order from their assignments below. For blank static
     * finals, Java only requires that each is definitely assigned once in the static block, so
     * reordering either list compiles the same way. Leaving a new field unassigned is a compile
     * error.
     */
    public static final TextAppearance subtitleBold;

    public static final TextAppearance captionSemi;

    public static final TextAppearance bodyAccent;

    public static final TextAppearance overline;

    public static final TextAppearance labelSmall;

    public static final TextAppearance captionRegular;

    public static final TextAppearance titleSmall;

    public static final TextAppearance headlineSmall;

    public static final TextAppearance subheadingBold;

    public static final TextAppearance bodyLarge;

    public static final TextAppearance tinyReport;

    public static final TextAppearance headlineMedium;

    public static final TextAppearance captionBold;

    public static final TextAppearance titleLarge;

    public static final TextAppearance subtitleLarge;

    public static final TextAppearance displaySmall;

    public static final TextAppearance bodyMedium;

    public static final TextAppearance bodySmall;

    public static final TextAppearance labelLarge;

    /**
     * Assigned late in the block, from typo_44, even though it is declared among the early fields.
     */
    public static final TextAppearance sectionTitle;

    public static final TextAppearance headlineLarge;

    public static final TextAppearance displayMedium;

    public static final TextAppearance titleMedium;

    public static final TextAppearance bodyStrong;

    /**
     * Built from exactly the same arguments as bodyStrong, but as a separate instance, so editing
     * one style's arguments leaves the other unchanged.
     */
    public static final TextAppearance bodyItalic;

    public static final TextAppearance displayHuge;

    public static final TextAppearance displayLargeBold;

    public static final TextAppearance footnote;

    public static final TextAppearance heroDisplay;

    public static final TextAppearance cardTitle;

    public static final TextAppearance dialogTitle;

    public static final TextAppearance appBarTitle;

    public static final TextAppearance chipLabel;

    public static final TextAppearance micro;

    public static final TextAppearance buttonLarge;

    public static final TextAppearance buttonSmall;

    public static final TextAppearance listTitle;

    public static final TextAppearance listSubtitle;

    public static final TextAppearance tabLabel;

    public static final TextAppearance tooltip;

    public static final TextAppearance newsHeadline;

    public static final TextAppearance captionMedium;

    public static final TextAppearance quoteText;

    public static final TextAppearance linkText;

    public static final TextAppearance codeText;

    public static final TextAppearance inputText;

    public static final TextAppearance hintText;

    public static final TextAppearance errorText;

    public static final TextAppearance successText;

    public static final TextAppearance warningText;

    public static final TextAppearance infoText;

    public static final TextAppearance tagText;

    public static final TextAppearance timestampText;

    public static final TextAppearance counterText;

    public static final TextAppearance placeholderText;

    public static final TextAppearance menuText;

    public static final TextAppearance drawerText;

    public static final TextAppearance cardHeadline;

    public static final TextAppearance heroTitle;

    public static final TextAppearance splashTitle;

    public static final TextAppearance toastText;

    public static final TextAppearance sidebarText;

    public static final TextAppearance footerText;

    /**
     * The last field to be assigned; once that assignment runs, the class has finished
     * initializing.
     */
    public static final TextAppearance headerText;

    static {
        // Families are built before any style because every style below takes one. The styles read
        // these locals and the field by simple name, so moving a style above its family's
        // declaration or assignment fails to compile.
        List<FontFile> futura_mediumFonts = Lists.single(
                FontResources.font(
                        io.pellario.tbc.R.font.futura_medium,
                        (FontWeights) null,
                        0,
                        10
                )
        );

        // The compiler rejects any read of this blank static final by simple name before this
        // assignment, so it must stay above the first style that uses it.
        futuraMediumFamily = new FacebookTokenSource(futura_mediumFonts);
        List<FontFile> futura_boldFonts = Lists.single(
                FontResources.font(
                        io.pellario.tbc.R.font.futura_bold,
                        (FontWeights) null,
                        0,
                        10
                )
        );
        // Kept as a local; every style on bold Futura references this variable.
        FacebookTokenSource futuraBoldFamily = new FacebookTokenSource(futura_boldFonts);
        List<FontFile> futura_condensed_extra_boldFonts = Lists.single(
                FontResources.font(
                        io.pellario.tbc.R.font.futura_condensed_extra_bold,
                        FontWeights.bold,
                        0,
                        8
                )
        );

        new FacebookTokenSource(futura_condensed_extra_boldFonts);
        List<FontFile> newsreaderFonts = Lists.single(
                FontResources.font(
                        io.pellario.tbc.R.font.newsreader,
                        (FontWeights) null,
                        0,
                        10
                )
        );

        // Read by a single style in this file, newsHeadline.
        FacebookTokenSource newsreaderFamily = new FacebookTokenSource(newsreaderFonts);
        // Unlike the other families, this one starts from two medium-weight resources that differ
        // in their third argument (0 versus 1). Lists.of turns the array into the list form the
        // family constructor takes.
        FontFile[] josefinMediumFonts_1 = {
                FontResources.font(
                        io.pellario.tbc.R.font.josefin_sans_medium,
                        FontWeights.medium,
                        0,
                        8
                ),
                FontResources.font(
                        io.pellario.tbc.R.font.josefin_sans_medium_italic,
                        FontWeights.medium,
                        1,
                        8
                )
        };

        List<FontFile> josefinMediumFonts = Lists.of(josefinMediumFonts_1);
        new FacebookTokenSource(josefinMediumFonts);
        List<FontFile> josefinBoldFonts = Lists.single(
                FontResources.font(
                        io.pellario.tbc.R.font.josefin_sans_bold,
                        FontWeights.bold,
                        0,
                        8
                )
        );

        new FacebookTokenSource(josefinBoldFonts);
        // Shared by the eight TypographySet styles and by the three styles that also pass an
        // explicit color: labelLarge, warningText and timestampText. Every other style passes
        // either null or a specific FontWeights constant.
        FontWeights weight = FontWeights.regular;
        // The trailing int of each style is the mask of arguments left at their defaults.
        TextAppearance typo = new TextAppearance(0L, TextUnits.sp(28), weight, null, futuraBoldFamily, 0L, null, null, 0L, 4194265);
        // Throughout the block the mask follows the shape of the arguments. With color 0L, a style
        // that passes a weight uses 4194265 and one that passes null uses 4194269. With a
        // ColorValues color, the pair becomes 4194264 and 4194268. When adding or dropping an
        // argument, copy the mask from an existing style with the same shape.
        TextAppearance typo_1 = new TextAppearance(0L, TextUnits.sp(26), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        TextAppearance typo_2 = new TextAppearance(0L, TextUnits.sp(20), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        TextAppearance typo_3 = new TextAppearance(0L, TextUnits.sp(18), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        TextAppearance typo_4 = new TextAppearance(0L, TextUnits.sp(16), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        TextAppearance typo_5 = new TextAppearance(0L, TextUnits.sp(14), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        // The only SystemFontFamily in the file. Styles that pass it use the platform default
        // family instead of a bundled font file.
        SystemFontFamily fontFamily_1 = FontDefaults.family;
        // The one TypographySet member not on a Futura family.
        TextAppearance typo_6 = new TextAppearance(0L, TextUnits.sp(16), weight, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        TextAppearance typo_7 = new TextAppearance(0L, TextUnits.sp(18), weight, null, futuraMediumFamily, 0L, null, null, 0L, 4194265);
        // Slot order follows the argument order: 28 sp bold Futura, then 26, 20, 18, 16 and 14 sp
        // medium Futura, 16 sp default family, and 18 sp medium Futura. The trailing 13697 is
        // passed with them unchanged.
        typography = new TypographySet(
                typo, typo_1, typo_2, typo_3, typo_4, typo_5, typo_6, typo_7,
                13697
        );

        new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        // 17 sp semi-bold on the default family.
        subtitleBold = new TextAppearance(0L, TextUnits.sp(17), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        // fractionalSp is used wherever a size falls on a half step, such as 14.5 here and 15.5,
        // 16.5, 17.5 and 33.5 below. Whole sizes go through sp.
        captionSemi = new TextAppearance(0L, TextUnits.fractionalSp(14.5), FontWeights.light, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        // One of the styles whose first argument is a ColorValues constant rather than 0L, which
        // is why its mask is 4194268 instead of 4194269.
        bodyAccent = new TextAppearance(ColorValues.accentText, TextUnits.sp(15), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194268);
        // 13 sp on bold Futura with no weight argument.
        overline = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.sp(23), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        // From here on, each typo_N local is read only by the field assignment right after it, so
        // inlining or renaming the local changes nothing else.
        TextAppearance typo_10 = new TextAppearance(0L, TextUnits.sp(12), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        labelSmall = typo_10;
        TextAppearance typo_11 = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        captionRegular = typo_11;
        // 19 sp on medium Futura.
        TextAppearance typo_12 = new TextAppearance(0L, TextUnits.sp(19), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        titleSmall = typo_12;
        // 22 sp on medium Futura.
        TextAppearance typo_13 = new TextAppearance(0L, TextUnits.sp(22), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        headlineSmall = typo_13;
        // 17 sp on bold Futura, with null passed for the weight.
        TextAppearance typo_14 = new TextAppearance(0L, TextUnits.sp(17), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        subheadingBold = typo_14;
        // The accent color with 16 sp on medium Futura.
        TextAppearance typo_15 = new TextAppearance(ColorValues.accentText, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194268);
        bodyLarge = typo_15;
        new TextAppearance(ColorValues.accentText, TextUnits.sp(18), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194268);
        new TextAppearance(0L, TextUnits.sp(12), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.sp(12), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        // At 10 sp semi-bold on the default family, the smallest size in the file.
        TextAppearance typo_19 = new TextAppearance(0L, TextUnits.sp(10), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        tinyReport = typo_19;
        new TextAppearance(0L, TextUnits.sp(38), FontWeights.semiBold, null, futuraBoldFamily, 0L, null, null, 0L, 4194265);
        new TextAppearance(0L, TextUnits.sp(11), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        // 26 sp on bold Futura, the same arguments as displayMedium and infoText. Each is a
        // separate instance.
        TextAppearance typo_22 = new TextAppearance(0L, TextUnits.sp(26), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        headlineMedium = typo_22;
        // 13 sp semi-bold on the default family.
        TextAppearance typo_23 = new TextAppearance(0L, TextUnits.sp(13), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        captionBold = typo_23;
        // 23 sp on bold Futura.
        TextAppearance typo_24 = new TextAppearance(0L, TextUnits.sp(23), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        titleLarge = typo_24;
        // 19 sp on bold Futura.
        TextAppearance typo_25 = new TextAppearance(0L, TextUnits.sp(19), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        subtitleLarge = typo_25;
        // 30 sp on bold Futura.
        TextAppearance typo_26 = new TextAppearance(0L, TextUnits.sp(30), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        displaySmall = typo_26;
        // 16 sp on the default family with a null weight. This differs from the TypographySet's
        // typo_6, which passes regular weight and therefore uses the other mask.
        TextAppearance typo_27 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        bodyMedium = typo_27;
        // 14 sp on the default family, the same arguments as tabLabel.
        TextAppearance typo_28 = new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        bodySmall = typo_28;
        // The primary text color, 14 sp, and the shared regular weight. Passing both a color and a
        // weight gives the 4194264 mask.
        TextAppearance typo_29 = new TextAppearance(ColorValues.primaryText, TextUnits.sp(14), weight, null, fontFamily_1, 0L, null, null, 0L, 4194264);
        labelLarge = typo_29;
        new TextAppearance(0L, TextUnits.sp(18), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.fractionalSp(15.5), FontWeights.semiBold, null, futuraBoldFamily, 0L, null, null, 0L, 4194265);
        // 24 sp semi-bold on bold Futura.
        TextAppearance typo_32 = new TextAppearance(0L, TextUnits.sp(24), FontWeights.semiBold, null, futuraBoldFamily, 0L, null, null, 0L, 4194265);
        headlineLarge = typo_32;
        new TextAppearance(0L, TextUnits.sp(32), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        // Same arguments as headlineMedium.
        TextAppearance typo_34 = new TextAppearance(0L, TextUnits.sp(26), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        displayMedium = typo_34;
        // 20 sp on bold Futura.
        TextAppearance typo_35 = new TextAppearance(0L, TextUnits.sp(20), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        titleMedium = typo_35;
        // 16 sp on bold Futura, the same arguments as bodyItalic.
        TextAppearance typo_36 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        bodyStrong = typo_36;
        TextAppearance typo_37 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        bodyItalic = typo_37;
        new TextAppearance(0L, TextUnits.sp(17), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        // 42 sp on bold Futura.
        TextAppearance typo_39 = new TextAppearance(0L, TextUnits.sp(42), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        displayHuge = typo_39;
        new TextAppearance(0L, TextUnits.fractionalSp(17.5), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        // 48 sp semi-bold on bold Futura, the second largest size after toastText's 60.
        TextAppearance typo_41 = new TextAppearance(0L, TextUnits.sp(48), FontWeights.semiBold, null, futuraBoldFamily, 0L, null, null, 0L, 4194265);
        displayLargeBold = typo_41;
        // 11 sp on medium Futura.
        TextAppearance typo_42 = new TextAppearance(0L, TextUnits.sp(11), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        footnote = typo_42;
        // 33.5 sp on bold Futura.
        TextAppearance typo_43 = new TextAppearance(0L, TextUnits.fractionalSp(33.5), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        heroDisplay = typo_43;
        // 18 sp on medium Futura, the same arguments the last TypographySet slot used with a null
        // weight instead.
        TextAppearance typo_44 = new TextAppearance(0L, TextUnits.sp(18), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        sectionTitle = typo_44;
        // 16 sp on medium Futura, shared with quoteText, linkText, codeText and counterText, each
        // a separate instance.
        TextAppearance typo_45 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        cardTitle = typo_45;
        // 27 sp on bold Futura.
        TextAppearance typo_46 = new TextAppearance(0L, TextUnits.sp(27), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        dialogTitle = typo_46;
        // 22 sp on bold Futura.
        TextAppearance typo_47 = new TextAppearance(0L, TextUnits.sp(22), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        appBarTitle = typo_47;
        // 13 sp on the default family, shared with captionMedium and placeholderText.
        TextAppearance typo_48 = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        chipLabel = typo_48;
        // 11 sp light on the default family.
        TextAppearance typo_49 = new TextAppearance(0L, TextUnits.sp(11), FontWeights.light, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        micro = typo_49;
        // 16 sp semi-bold on the default family, the same arguments as inputText.
        TextAppearance typo_50 = new TextAppearance(0L, TextUnits.sp(16), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        buttonLarge = typo_50;
        // 11 sp on the default family.
        TextAppearance typo_51 = new TextAppearance(0L, TextUnits.sp(11), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        buttonSmall = typo_51;
        // 23 sp on medium Futura.
        TextAppearance typo_52 = new TextAppearance(0L, TextUnits.sp(23), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        listTitle = typo_52;
        // 22 sp on the default family.
        TextAppearance typo_53 = new TextAppearance(0L, TextUnits.sp(22), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        listSubtitle = typo_53;
        // Same arguments as bodySmall.
        TextAppearance typo_54 = new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        tabLabel = typo_54;
        // Same arguments as captionRegular: 13 sp on medium Futura.
        TextAppearance typo_55 = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        tooltip = typo_55;
        // 28 sp on the Newsreader family, the only style that uses it.
        TextAppearance typo_56 = new TextAppearance(0L, TextUnits.sp(28), (FontWeights) null, null, newsreaderFamily, 0L, null, null, 0L, 4194269);
        newsHeadline = typo_56;
        // Same arguments as chipLabel.
        TextAppearance typo_57 = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        captionMedium = typo_57;
        // 16 sp on medium Futura. The next two styles repeat these arguments.
        TextAppearance typo_58 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        quoteText = typo_58;
        TextAppearance typo_59 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        linkText = typo_59;
        TextAppearance typo_60 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        codeText = typo_60;
        // Same arguments as buttonLarge.
        TextAppearance typo_61 = new TextAppearance(0L, TextUnits.sp(16), FontWeights.semiBold, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        inputText = typo_61;
        // 20 sp on the default family.
        TextAppearance typo_62 = new TextAppearance(0L, TextUnits.sp(20), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        hintText = typo_62;
        // 16 sp on the default family, the same arguments as bodyMedium.
        TextAppearance typo_63 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        errorText = typo_63;
        // 20 sp with medium weight on the default family.
        TextAppearance typo_64 = new TextAppearance(0L, TextUnits.sp(20), FontWeights.medium, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        successText = typo_64;
        // The primary text color at 13 sp with the shared regular weight.
        TextAppearance typo_65 = new TextAppearance(ColorValues.primaryText, TextUnits.sp(13), weight, null, fontFamily_1, 0L, null, null, 0L, 4194264);
        warningText = typo_65;
        // Same arguments as headlineMedium and displayMedium.
        TextAppearance typo_66 = new TextAppearance(0L, TextUnits.sp(26), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        infoText = typo_66;
        // 14 sp with medium weight on the default family.
        TextAppearance typo_67 = new TextAppearance(0L, TextUnits.sp(14), FontWeights.medium, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        tagText = typo_67;
        // Uses the secondary text color, unlike the other two color-and-weight styles, which use
        // the primary one.
        TextAppearance typo_68 = new TextAppearance(ColorValues.secondaryText, TextUnits.sp(13), weight, null, fontFamily_1, 0L, null, null, 0L, 4194264);
        timestampText = typo_68;
        // Same arguments as cardTitle.
        TextAppearance typo_69 = new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        counterText = typo_69;
        // Same arguments as chipLabel.
        TextAppearance typo_70 = new TextAppearance(0L, TextUnits.sp(13), (FontWeights) null, null, fontFamily_1, 0L, null, null, 0L, 4194269);
        placeholderText = typo_70;
        // 14 sp on medium Futura.
        TextAppearance typo_71 = new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        menuText = typo_71;
        // 14 sp on bold Futura.
        TextAppearance typo_72 = new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        drawerText = typo_72;
        new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.sp(19), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.sp(14), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        new TextAppearance(0L, TextUnits.sp(16), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        // 24 sp on medium Futura.
        TextAppearance typo_77 = new TextAppearance(0L, TextUnits.sp(24), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        cardHeadline = typo_77;
        // 28 sp on bold Futura with a null weight. The first TypographySet slot has the same size
        // and family but passes regular weight.
        TextAppearance typo_78 = new TextAppearance(0L, TextUnits.sp(28), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        heroTitle = typo_78;
        new TextAppearance(0L, TextUnits.sp(21), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        // 34 sp on medium Futura.
        TextAppearance typo_80 = new TextAppearance(0L, TextUnits.sp(34), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        splashTitle = typo_80;
        // At 60 sp, the largest size in the file.
        TextAppearance typo_81 = new TextAppearance(0L, TextUnits.sp(60), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        toastText = typo_81;
        // 15 sp on medium Futura.
        TextAppearance typo_82 = new TextAppearance(0L, TextUnits.sp(15), (FontWeights) null, null, futuraMediumFamily, 0L, null, null, 0L, 4194269);
        sidebarText = typo_82;
        // 16.5 sp on bold Futura, one of the half-step sizes built with fractionalSp.
        TextAppearance typo_83 = new TextAppearance(0L, TextUnits.fractionalSp(16.5), (FontWeights) null, null, futuraBoldFamily, 0L, null, null, 0L, 4194269);
        footerText = typo_83;
        // 21 sp light on the default family. This is the final assignment in the block, after
        // which every field is set.
        TextAppearance typo_84 = new TextAppearance(0L, TextUnits.sp(21), FontWeights.light, null, fontFamily_1, 0L, null, null, 0L, 4194265);
        headerText = typo_84;
    }
}
