package attrs;

import com.valriren.talnotia.R;

/**
 * Styleable arrays read by the app's custom views (declared in res/values/reports_attrs.xml).
 */
public final class SACircleProgressBarStyleable {
  // ChartBar: 0 animDuration (integer), 1 touchEnabled (boolean), 2 animated (boolean), 3 unused,
  // 4 coordinate colour (color).
  public static final int[] ChartBar = R.styleable.ChartBar;

  private SACircleProgressBarStyleable() {
  }
}
