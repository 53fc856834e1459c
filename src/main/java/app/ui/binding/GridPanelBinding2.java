/*
 * Binds a vertical layout made of a toolbar header, five section containers, ten image views and
 * five row containers to typed fields. Calling inflate with only an inflater creates a detached
 * root with no parent, while the three-argument form may attach it. bind checks the twenty-one ids
 * strictly in the order header, sections, icons, rows, and the first absent one ends the walk, so
 * the exception names the earliest gap in that order. Only a fully resolved tree produces an
 * instance, which is why the constructor can treat every view as non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class GridPanelBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding header;

  /**
   * The five sections, ten icons and five rows are separate fields that match separate ids;
   * nothing here groups them into arrays, so code that walks them has to name each one.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  /**
   * Ten icon fields, one for each id from icon1 to icon10; this class does not pair them with any
   * section or row.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  /**
   * Assigns the twenty-two arguments in the order given. Many parameters share a type, so swapping
   * two of them still compiles; callers must keep to the order that bind uses.
   */
  public GridPanelBinding2(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding header,
      @NonNull LinearLayout section1, @NonNull LinearLayout section2,
      @NonNull LinearLayout section3, @NonNull LinearLayout section4,
      @NonNull LinearLayout section5, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView icon10, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5) {
    this.rootView = rootView;
    this.header = header;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's own layout_ attributes get
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so bind receives the same root whether or
    // not a parent is attached.
    View root = inflater.inflate(LayoutIds.gridPanelLayout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPanelBinding2 bind(@NonNull View rootView) {
    // id is overwritten before every lookup and is read only after a break, where it holds the id
    // that failed.
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewFinder.findOptionalView(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's four children are resolved here, so a header that lacks one of them throws
      // with that inner id before any section is checked.
      ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(header);

      // For example, if all five sections resolve but icon3 is absent, id holds ViewIds.icon3 at
      // the break, and the message names icon3 even though icon4 onward were never checked.
      id = ViewIds.section1;
      LinearLayout section1 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = ViewIds.section2;
      LinearLayout section2 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = ViewIds.section3;
      LinearLayout section3 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = ViewIds.section4;
      LinearLayout section4 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = ViewIds.section5;
      LinearLayout section5 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = ViewIds.icon1;
      ImageView icon1 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.icon2;
      ImageView icon2 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.icon3;
      ImageView icon3 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ViewIds.icon4;
      ImageView icon4 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = ViewIds.icon5;
      ImageView icon5 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = ViewIds.icon6;
      ImageView icon6 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = ViewIds.icon7;
      ImageView icon7 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = ViewIds.icon8;
      ImageView icon8 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = ViewIds.icon9;
      ImageView icon9 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = ViewIds.icon10;
      ImageView icon10 = (ImageView) ViewFinder.findOptionalView(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = ViewIds.row1;
      LinearLayout row1 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ViewIds.row2;
      LinearLayout row2 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ViewIds.row3;
      LinearLayout row3 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = ViewIds.row4;
      LinearLayout row4 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = ViewIds.row5;
      LinearLayout row5 = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this last step, so a root of another type fails
      // with ClassCastException after all twenty-one lookups succeed.
      return new GridPanelBinding2((LinearLayout) rootView, headerBinding, section1, section2,
          section3, section4, section5, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8,
          icon9, icon10, row1, row2, row3, row4, row5);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
