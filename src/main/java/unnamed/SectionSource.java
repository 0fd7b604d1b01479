package unnamed;

/**
 * Gives the section chosen in a list.
 */
public interface SectionSource {
    Object getSection();
}
