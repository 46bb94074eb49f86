package onboarding

/**
 * The profile setup pages in pager order (index 0 to 18); the onboarding step names the page the
 * pager opens at.
 */
enum class NavigationTarget {
    INTRO,
    FIRST_NAME,
    AGE,
    HEIGHT,
    PHOTOS,
    JOB,
    WORKPLACE,
    EDUCATION_LEVEL,
    SCHOOLS,
    HOMETOWN,
    KIDS,
    FAMILY_PLANS,
    DRINKING,
    SMOKING,
    PROMPTS_INTRO,
    PROMPTS,
    QUESTIONS_INTRO,
    QUESTIONS,
    PROFILE_COMPLETE,
}
