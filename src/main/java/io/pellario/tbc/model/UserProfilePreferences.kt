/*
 * Holds one user's matching preferences: an orientation, age and height bounds, eleven attribute
 * filters stored as comma-separated code strings, and creation and modification timestamps. Each
 * parse method splits one of those strings on commas and maps every piece through its enum's
 * lookup, so a string with no comma, such as the default "U", yields a one-item list.
 * joinCodesOrDefault builds strings in the same comma-separated form from a list of options.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import options.Option
import options.OptionType
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class UserProfilePreferences(
    @Required val uuid: String = "123456789",
    @Required var orientation: Orientation = Orientation.WOMEN,
    @Required var ageRangeLow: Int = 18,
    @Required var ageRangeHigh: Int = 50,
    @Required var heightRangeLow: Int = 140,
    @Required var heightRangeHigh: Int = 200,

    @Required var educationLevel: String = "U",
    @Required var children: String = "U",
    @Required var familyPlans: String = "U",
    @Required var exercise: String = "U",
    @Required var diet: String = "U",
    @Required var religion: String = "U",
    @Required var politics: String = "U",
    @Required var drinking: String = "U",
    @Required var smoking: String = "U",
    @Required var herb: String = "U",
    @Required var drugs: String = "U",

    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime
) {

    /**
     * Order follows the stored string and duplicate codes are kept, so "A,A" gives two equal
     * entries; what an unmatched piece becomes is decided by ChildrenStatus.fromRawValue.
     */
    fun parseChildren(): ArrayList<ChildrenStatus> {
        val list = ArrayList<ChildrenStatus>()
        for (s in children.split(",")) {
            list.add(ChildrenStatus.fromRawValue(s))
        }
        return list
    }

    /**
     * Diet, drinking, politics and religion look pieces up with fromCode, the other parse methods
     * with fromRawValue; the splitting is the same.
     */
    fun parseDiet(): ArrayList<Diet> {
        val list = ArrayList<Diet>()
        for (s in diet.split(",")) {
            list.add(Diet.fromCode(s))
        }
        return list
    }

    fun parseDrinking(): ArrayList<DrinkingStatus> {
        val list = ArrayList<DrinkingStatus>()
        for (s in drinking.split(",")) {
            list.add(DrinkingStatus.fromCode(s))
        }
        return list
    }

    fun parseDrugs(): ArrayList<DrugsStatus> {
        val list = ArrayList<DrugsStatus>()
        for (s in drugs.split(",")) {
            list.add(DrugsStatus.fromRawValue(s))
        }
        return list
    }

    fun parseEducationLevel(): ArrayList<EducationLevel> {
        val list = ArrayList<EducationLevel>()
        for (s in educationLevel.split(",")) {
            list.add(EducationLevel.fromRawValue(s))
        }
        return list
    }

    fun parseExercise(): ArrayList<ExerciseStatus> {
        val list = ArrayList<ExerciseStatus>()
        for (s in exercise.split(",")) {
            list.add(ExerciseStatus.fromRawValue(s))
        }
        return list
    }

    fun parseFamilyPlans(): ArrayList<FamilyPlans> {
        val list = ArrayList<FamilyPlans>()
        for (s in familyPlans.split(",")) {
            list.add(FamilyPlans.fromRawValue(s))
        }
        return list
    }

    fun parseHerb(): ArrayList<HerbStatus> {
        val list = ArrayList<HerbStatus>()
        for (s in herb.split(",")) {
            list.add(HerbStatus.fromRawValue(s))
        }
        return list
    }

    fun parsePolitics(): ArrayList<Politics> {
        val list = ArrayList<Politics>()
        for (s in politics.split(",")) {
            list.add(Politics.fromCode(s))
        }
        return list
    }

    fun parseReligion(): ArrayList<Religion> {
        val list = ArrayList<Religion>()
        for (s in religion.split(",")) {
            list.add(Religion.fromCode(s))
        }
        return list
    }

    fun parseSmoking(): ArrayList<SmokingStatus> {
        val list = ArrayList<SmokingStatus>()
        for (s in smoking.split(",")) {
            list.add(SmokingStatus.fromRawValue(s))
        }
        return list
    }

    companion object {
        // Joins the items' codes with commas; "U" when there are none.
        fun joinCodesOrDefault(config: OptionType, items: List<Option>): String {
            // Starting from an empty accumulator keeps a leading comma off the first code: codes a
            // then b go from "" to "a" to "a,b".
            val s = items.fold("") { acc, item ->
                if (acc.isEmpty()) config.rawValue(item) else "$acc,${config.rawValue(item)}"
            }
            return s.ifEmpty { "U" }
        }
    }
}
