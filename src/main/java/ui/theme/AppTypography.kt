/*
 * Builds the app's fonts and text styles once, when AppTypography is first used. The font
 * resources are grouped into families. The families feed a Material Typography and then about
 * seventy named TextStyle properties. Every property is a val assigned inside init, so a family
 * must be built before any style that uses it. Most styles set no colour, so Text takes the colour
 * from its surroundings or from an explicit color argument. bodyAccent, bodyLarge, labelLarge,
 * warningText and timestampText instead fix a colour from ColorValues.
 */
package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.unit.sp

import color.ColorValues

/**
 * A Kotlin object, so init runs once on first access through JVM class initialisation, and every
 * later reader sees the same instances.
 */
object AppTypography {

    /**
     * futuraMediumFamily is the only font family kept as a property. The bold, newsreader and
     * other families exist only as locals inside init.
     */
    val futuraMediumFamily: FontFamily

    /**
     * Only h1 to h6, body1 and button are set below. Every other Typography slot keeps Material's
     * default style.
     */
    val typography: Typography

    val subtitleBold: TextStyle

    val captionSemi: TextStyle

    /**
     * The colour is fixed to ColorValues.accentText here. A Text using this style shows that
     * colour unless the caller passes its own color, which takes precedence over the style's.
     */
    val bodyAccent: TextStyle

    val overline: TextStyle

    val labelSmall: TextStyle

    val captionRegular: TextStyle

    val titleSmall: TextStyle

    val headlineSmall: TextStyle

    val subheadingBold: TextStyle

    val bodyLarge: TextStyle

    val tinyReport: TextStyle

    val headlineMedium: TextStyle

    val captionBold: TextStyle

    val titleLarge: TextStyle

    val subtitleLarge: TextStyle

    val displaySmall: TextStyle

    val bodyMedium: TextStyle

    val bodySmall: TextStyle

    val labelLarge: TextStyle

    val sectionTitle: TextStyle

    val headlineLarge: TextStyle

    val displayMedium: TextStyle

    val titleMedium: TextStyle

    val bodyStrong: TextStyle

    val bodyItalic: TextStyle

    val displayHuge: TextStyle

    val displayLargeBold: TextStyle

    val footnote: TextStyle

    val heroDisplay: TextStyle

    val cardTitle: TextStyle

    val dialogTitle: TextStyle

    val appBarTitle: TextStyle

    val chipLabel: TextStyle

    val micro: TextStyle

    val buttonLarge: TextStyle

    val buttonSmall: TextStyle

    val listTitle: TextStyle

    val listSubtitle: TextStyle

    val tabLabel: TextStyle

    val tooltip: TextStyle

    val newsHeadline: TextStyle

    val captionMedium: TextStyle

    val quoteText: TextStyle

    val linkText: TextStyle

    val codeText: TextStyle

    val inputText: TextStyle

    val hintText: TextStyle

    val errorText: TextStyle

    val successText: TextStyle

    val warningText: TextStyle

    val infoText: TextStyle

    val tagText: TextStyle

    val timestampText: TextStyle

    val counterText: TextStyle

    val placeholderText: TextStyle

    val menuText: TextStyle

    val drawerText: TextStyle

    val cardHeadline: TextStyle

    val heroTitle: TextStyle

    val splashTitle: TextStyle

    val toastText: TextStyle

    val sidebarText: TextStyle

    val footerText: TextStyle

    val headerText: TextStyle

    /**
     * Each val declared above must be assigned exactly once in this block. A new style property
     * therefore needs its assignment added here, or the object will not compile.
     */
    init {
        // A single face registered with the default Normal weight. Any weight a style asks of this
        // family resolves to this one file.
        val futura_mediumFonts = listOf(
                Font(
                        io.pellario.tbc.R.font.futura_medium,
                        style = FontStyle.Normal
                )
        )

        futuraMediumFamily = FontFamily(futura_mediumFonts)
        // The bold file is also registered at Normal weight, so styles reach it by choosing
        // futuraBoldFamily rather than by asking for FontWeight.Bold.
        val futura_boldFonts = listOf(
                Font(
                        io.pellario.tbc.R.font.futura_bold,
                        style = FontStyle.Normal
                )
        )
        val futuraBoldFamily = FontFamily(futura_boldFonts)
        val futura_condensed_extra_boldFonts = listOf(
                Font(
                        io.pellario.tbc.R.font.futura_condensed_extra_bold,
                        FontWeight.Bold,
                        FontStyle.Normal
                )
        )

        FontFamily(futura_condensed_extra_boldFonts)
        val newsreaderFonts = listOf(
                Font(
                        io.pellario.tbc.R.font.newsreader,
                        style = FontStyle.Normal
                )
        )

        val newsreaderFamily = FontFamily(newsreaderFonts)
        // Medium upright and medium italic faces of the same family. A style with FontStyle.Italic
        // on this family would pick the second file.
        val josefinMediumFonts_1 = arrayOf(
                Font(
                        io.pellario.tbc.R.font.josefin_sans_medium,
                        FontWeight.Medium,
                        FontStyle.Normal
                ),
                Font(
                        io.pellario.tbc.R.font.josefin_sans_medium_italic,
                        FontWeight.Medium,
                        FontStyle.Italic
                )
        )

        // Spreads the array into the list that FontFamily takes.
        val josefinMediumFonts = listOf(*josefinMediumFonts_1)
        FontFamily(josefinMediumFonts)
        val josefinBoldFonts = listOf(
                Font(
                        io.pellario.tbc.R.font.josefin_sans_bold,
                        FontWeight.Bold,
                        FontStyle.Normal
                )
        )

        FontFamily(josefinBoldFonts)
        // Normal weight is set explicitly on the h1 to h6, body1 and button styles, and on
        // labelLarge, warningText and timestampText. The other styles leave fontWeight unset.
        val weight = FontWeight.Normal
        // The trailing int of each style is the mask of arguments left at their defaults.
        val typo = TextStyle(fontSize = 28.sp, fontWeight = weight, fontFamily = futuraBoldFamily)
        val typo_1 = TextStyle(fontSize = 26.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        val typo_2 = TextStyle(fontSize = 20.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        val typo_3 = TextStyle(fontSize = 18.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        val typo_4 = TextStyle(fontSize = 16.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        val typo_5 = TextStyle(fontSize = 14.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        // FontFamily.Default is the platform's default sans-serif. Styles built on fontFamily_1
        // follow the device's system font instead of a bundled one.
        val fontFamily_1: SystemFontFamily = FontFamily.Default
        val typo_6 = TextStyle(fontSize = 16.sp, fontWeight = weight, fontFamily = fontFamily_1)
        val typo_7 = TextStyle(fontSize = 18.sp, fontWeight = weight, fontFamily = futuraMediumFamily)
        // h1 to h6 step down from 28 sp in futura bold to 14 sp in futura medium. For example, h3
        // is 20 sp and h6 is 14 sp. body1 is 16 sp in the system font, and button is 18 sp in
        // futura medium.
        typography = Typography(
                h1 = typo, h2 = typo_1, h3 = typo_2, h4 = typo_3, h5 = typo_4, h6 = typo_5, body1 = typo_6,
                button = typo_7
        )

        TextStyle(fontSize = 14.sp, fontFamily = futuraMediumFamily)
        // SemiBold on the system family relies on the platform font providing or synthesising that
        // weight.
        subtitleBold = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        // Fractional sizes such as 14.5 sp are kept as floats and scale with the user's font size
        // setting like whole sizes.
        captionSemi = TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily_1)
        bodyAccent = TextStyle(color = ColorValues.accentText, fontSize = 15.sp, fontFamily = futuraMediumFamily)
        overline = TextStyle(fontSize = 13.sp, fontFamily = futuraBoldFamily)
        TextStyle(fontSize = 23.sp, fontFamily = futuraBoldFamily)
        val typo_10 = TextStyle(fontSize = 12.sp, fontFamily = futuraBoldFamily)
        labelSmall = typo_10
        val typo_11 = TextStyle(fontSize = 13.sp, fontFamily = futuraMediumFamily)
        captionRegular = typo_11
        val typo_12 = TextStyle(fontSize = 19.sp, fontFamily = futuraMediumFamily)
        titleSmall = typo_12
        val typo_13 = TextStyle(fontSize = 22.sp, fontFamily = futuraMediumFamily)
        headlineSmall = typo_13
        val typo_14 = TextStyle(fontSize = 17.sp, fontFamily = futuraBoldFamily)
        subheadingBold = typo_14
        val typo_15 = TextStyle(color = ColorValues.accentText, fontSize = 16.sp, fontFamily = futuraMediumFamily)
        bodyLarge = typo_15
        TextStyle(color = ColorValues.accentText, fontSize = 18.sp, fontFamily = futuraMediumFamily)
        TextStyle(fontSize = 12.sp, fontFamily = fontFamily_1)
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        // At 10 sp, tinyReport is the smallest style defined here. footnote, micro and buttonSmall
        // follow at 11 sp.
        val typo_19 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        tinyReport = typo_19
        TextStyle(fontSize = 38.sp, fontWeight = FontWeight.SemiBold, fontFamily = futuraBoldFamily)
        TextStyle(fontSize = 11.sp, fontFamily = futuraBoldFamily)
        val typo_22 = TextStyle(fontSize = 26.sp, fontFamily = futuraBoldFamily)
        headlineMedium = typo_22
        val typo_23 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        captionBold = typo_23
        val typo_24 = TextStyle(fontSize = 23.sp, fontFamily = futuraBoldFamily)
        titleLarge = typo_24
        val typo_25 = TextStyle(fontSize = 19.sp, fontFamily = futuraBoldFamily)
        subtitleLarge = typo_25
        val typo_26 = TextStyle(fontSize = 30.sp, fontFamily = futuraBoldFamily)
        displaySmall = typo_26
        val typo_27 = TextStyle(fontSize = 16.sp, fontFamily = fontFamily_1)
        bodyMedium = typo_27
        val typo_28 = TextStyle(fontSize = 14.sp, fontFamily = fontFamily_1)
        bodySmall = typo_28
        // labelLarge fixes ColorValues.primaryText. A caller's explicit colour still overrides it.
        val typo_29 = TextStyle(color = ColorValues.primaryText, fontSize = 14.sp, fontWeight = weight, fontFamily = fontFamily_1)
        labelLarge = typo_29
        TextStyle(fontSize = 18.sp, fontFamily = futuraMediumFamily)
        TextStyle(fontSize = 15.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = futuraBoldFamily)
        // futuraBoldFamily holds one face registered at Normal weight. A SemiBold request
        // therefore resolves to that face, with any extra weight left to font synthesis.
        val typo_32 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = futuraBoldFamily)
        headlineLarge = typo_32
        TextStyle(fontSize = 32.sp, fontFamily = futuraBoldFamily)
        val typo_34 = TextStyle(fontSize = 26.sp, fontFamily = futuraBoldFamily)
        displayMedium = typo_34
        val typo_35 = TextStyle(fontSize = 20.sp, fontFamily = futuraBoldFamily)
        titleMedium = typo_35
        val typo_36 = TextStyle(fontSize = 16.sp, fontFamily = futuraBoldFamily)
        bodyStrong = typo_36
        val typo_37 = TextStyle(fontSize = 16.sp, fontFamily = futuraBoldFamily)
        bodyItalic = typo_37
        TextStyle(fontSize = 17.sp, fontFamily = futuraMediumFamily)
        val typo_39 = TextStyle(fontSize = 42.sp, fontFamily = futuraBoldFamily)
        displayHuge = typo_39
        TextStyle(fontSize = 17.5.sp, fontFamily = futuraBoldFamily)
        // At 48 sp SemiBold, displayLargeBold is the heaviest large style. Its weight resolves as
        // described for headlineLarge.
        val typo_41 = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.SemiBold, fontFamily = futuraBoldFamily)
        displayLargeBold = typo_41
        val typo_42 = TextStyle(fontSize = 11.sp, fontFamily = futuraMediumFamily)
        footnote = typo_42
        val typo_43 = TextStyle(fontSize = 33.5.sp, fontFamily = futuraBoldFamily)
        heroDisplay = typo_43
        val typo_44 = TextStyle(fontSize = 18.sp, fontFamily = futuraMediumFamily)
        sectionTitle = typo_44
        val typo_45 = TextStyle(fontSize = 16.sp, fontFamily = futuraMediumFamily)
        cardTitle = typo_45
        val typo_46 = TextStyle(fontSize = 27.sp, fontFamily = futuraBoldFamily)
        dialogTitle = typo_46
        val typo_47 = TextStyle(fontSize = 22.sp, fontFamily = futuraBoldFamily)
        appBarTitle = typo_47
        val typo_48 = TextStyle(fontSize = 13.sp, fontFamily = fontFamily_1)
        chipLabel = typo_48
        val typo_49 = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily_1)
        micro = typo_49
        val typo_50 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        buttonLarge = typo_50
        val typo_51 = TextStyle(fontSize = 11.sp, fontFamily = fontFamily_1)
        buttonSmall = typo_51
        val typo_52 = TextStyle(fontSize = 23.sp, fontFamily = futuraMediumFamily)
        listTitle = typo_52
        val typo_53 = TextStyle(fontSize = 22.sp, fontFamily = fontFamily_1)
        listSubtitle = typo_53
        val typo_54 = TextStyle(fontSize = 14.sp, fontFamily = fontFamily_1)
        tabLabel = typo_54
        val typo_55 = TextStyle(fontSize = 13.sp, fontFamily = futuraMediumFamily)
        tooltip = typo_55
        // newsHeadline is the only style that uses the newsreader family.
        val typo_56 = TextStyle(fontSize = 28.sp, fontFamily = newsreaderFamily)
        newsHeadline = typo_56
        val typo_57 = TextStyle(fontSize = 13.sp, fontFamily = fontFamily_1)
        captionMedium = typo_57
        // quoteText, linkText and codeText are built as three equal but separate styles at 16 sp
        // futura medium. Editing one of these lines leaves the other two unchanged.
        val typo_58 = TextStyle(fontSize = 16.sp, fontFamily = futuraMediumFamily)
        quoteText = typo_58
        val typo_59 = TextStyle(fontSize = 16.sp, fontFamily = futuraMediumFamily)
        linkText = typo_59
        val typo_60 = TextStyle(fontSize = 16.sp, fontFamily = futuraMediumFamily)
        codeText = typo_60
        val typo_61 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily_1)
        inputText = typo_61
        val typo_62 = TextStyle(fontSize = 20.sp, fontFamily = fontFamily_1)
        hintText = typo_62
        val typo_63 = TextStyle(fontSize = 16.sp, fontFamily = fontFamily_1)
        errorText = typo_63
        val typo_64 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily_1)
        successText = typo_64
        // warningText fixes ColorValues.primaryText at 13 sp in the system font.
        val typo_65 = TextStyle(color = ColorValues.primaryText, fontSize = 13.sp, fontWeight = weight, fontFamily = fontFamily_1)
        warningText = typo_65
        val typo_66 = TextStyle(fontSize = 26.sp, fontFamily = futuraBoldFamily)
        infoText = typo_66
        val typo_67 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily_1)
        tagText = typo_67
        // timestampText is the only style that fixes ColorValues.secondaryText.
        val typo_68 = TextStyle(color = ColorValues.secondaryText, fontSize = 13.sp, fontWeight = weight, fontFamily = fontFamily_1)
        timestampText = typo_68
        val typo_69 = TextStyle(fontSize = 16.sp, fontFamily = futuraMediumFamily)
        counterText = typo_69
        val typo_70 = TextStyle(fontSize = 13.sp, fontFamily = fontFamily_1)
        placeholderText = typo_70
        val typo_71 = TextStyle(fontSize = 14.sp, fontFamily = futuraMediumFamily)
        menuText = typo_71
        val typo_72 = TextStyle(fontSize = 14.sp, fontFamily = futuraBoldFamily)
        drawerText = typo_72
        TextStyle(fontSize = 14.sp, fontFamily = futuraBoldFamily)
        TextStyle(fontSize = 19.sp, fontFamily = futuraBoldFamily)
        TextStyle(fontSize = 14.sp, fontFamily = futuraMediumFamily)
        TextStyle(fontSize = 16.sp, fontFamily = futuraBoldFamily)
        val typo_77 = TextStyle(fontSize = 24.sp, fontFamily = futuraMediumFamily)
        cardHeadline = typo_77
        val typo_78 = TextStyle(fontSize = 28.sp, fontFamily = futuraBoldFamily)
        heroTitle = typo_78
        TextStyle(fontSize = 21.sp, fontFamily = futuraMediumFamily)
        val typo_80 = TextStyle(fontSize = 34.sp, fontFamily = futuraMediumFamily)
        splashTitle = typo_80
        // At 60 sp, toastText is the largest size defined in this object.
        val typo_81 = TextStyle(fontSize = 60.sp, fontFamily = futuraMediumFamily)
        toastText = typo_81
        val typo_82 = TextStyle(fontSize = 15.sp, fontFamily = futuraMediumFamily)
        sidebarText = typo_82
        // 16.5 sp in futura bold. footerText sits between the 16 sp and 17 sp bold styles above.
        val typo_83 = TextStyle(fontSize = 16.5.sp, fontFamily = futuraBoldFamily)
        footerText = typo_83
        // Light weight on the system font at 21 sp. Like the other system-font styles, headerText
        // changes with the device's default typeface.
        val typo_84 = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily_1)
        headerText = typo_84
    }
}
