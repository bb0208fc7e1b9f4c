/*
 * Holds one exercise entry, filled from JSON and shown in lists.
 */
package valleto.fishfit;

public class Movie {
    int ageGroup;
    int skillLevel;
    String category;
    String title;
    String content;
    String link;
    int reps;
    String repType;
}
