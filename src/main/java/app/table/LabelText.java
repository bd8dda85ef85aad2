package app.table;

/**
 * Holds a fixed text that is returned by toString.
 */
final class LabelText
{
  private final String text;

  LabelText(String text)
  {
    this.text = text;
  }

  /**
   * Returns the stored text unchanged, null included.
   */
  public String toString()
  {
    return text;
  }
}
