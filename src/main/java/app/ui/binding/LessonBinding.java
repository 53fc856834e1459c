/*
 * Gives typed, direct access to the views of one inflated layout resource: a FrameLayout root and
 * 75 children, each found by its own resource ID. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and then pass the root to bind. bind can also be called on a root
 * inflated elsewhere. It fetches the children in a fixed order, stops at the first one that is
 * absent and throws an exception naming its ID, so the factories build a LessonBinding only when
 * every child was found. All references are final, set once by the constructor and never
 * reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.res2.AppResources;
import com.nordetor.dmxgnyytbkt.lesson.MyVideoPlayer;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import BindingUtils.ViewFinder;

/**
 * Holds nothing but view references. The static factories are the only path that checks the views,
 * while the public constructor accepts whatever it is given without any checks.
 */
public final class LessonBinding {
  /**
   * The root is not looked up by ID. bind casts the view it was given to FrameLayout, so a layout
   * whose top element is another type fails there with a ClassCastException, not with the
   * missing-view exception.
   */
  public final FrameLayout rootLayout;

  /**
   * Every field from here down matches, in the same order, one lookup in bind and one constructor
   * parameter, and is named after the AppResources.ResourceIds constant used to find it. Adding a
   * view means adding it in all three places.
   */
  public final Button backButton;

  public final LinearLayout contentLayout;

  public final Button actionButton;

  public final RelativeLayout headerLayout;

  public final TextView titleText;

  /**
   * The four FlowLayout fields come from the imported flow layout library, so the layout must
   * declare that class for bind's casts to succeed.
   */
  public final FlowLayout tagLayoutOne;

  public final FlowLayout tagLayoutTwo;

  public final FlowLayout tagLayoutThree;

  public final MyGridView gridViewOne;

  public final MyGridView gridViewTwo;

  public final FlowLayout tagLayoutFour;

  public final LinearLayout containerLayout;

  public final RelativeLayout boxLayoutTwo;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout boxLayoutOne;

  public final LinearLayout boxLayoutThree;

  public final LinearLayout boxLayoutFour;

  public final ImageView imageThree;

  /**
   * The three list fields, like the two grid fields above, use the app's own view classes. The
   * inflated views must be instances of those classes, or bind's casts throw before any null check
   * runs.
   */
  public final ListViewForScrollView listOne;

  public final ListViewForScrollView listTwo;

  public final ListViewForScrollView listThree;

  public final LinearLayout boxLayoutFive;

  public final LinearLayout boxLayoutSix;

  public final LinearLayout boxLayoutSeven;

  public final LinearLayout boxLayoutEight;

  public final ImageView imageFour;

  public final LinearLayout cardLayoutOne;

  public final LinearLayout cardLayoutTwo;

  public final LinearLayout cardLayoutThree;

  public final LinearLayout cardLayoutFour;

  public final LinearLayout cardLayoutFive;

  public final LinearLayout cardLayoutSix;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final LinearLayout sectionLayoutOne;

  public final RelativeLayout bottomLayout;

  public final TextView labelSeven;

  public final LinearLayout rowLayoutOne;

  public final LinearLayout rowLayoutTwo;

  public final LinearLayout rowLayoutThree;

  public final LinearLayout panelOne;

  public final LinearLayout panelTwo;

  public final LinearLayout footerLayout;

  public final TextView labelEight;

  public final TextView labelNine;

  public final TextView labelTen;

  public final TextView labelEleven;

  public final TextView labelTwelve;

  public final TextView labelThirteen;

  public final ImageView imageFive;

  public final Button buttonTwo;

  public final Button buttonThree;

  public final Button buttonFour;

  public final Button buttonFive;

  public final ScrollView scrollOne;

  public final ScrollView scrollTwo;

  public final SeekBar seekBar;

  public final TextView labelFourteen;

  public final TextView labelFifteen;

  public final TextView labelSixteen;

  public final TextView labelSeventeen;

  public final TextView labelEighteen;

  public final TextView labelNineteen;

  public final TextView labelTwenty;

  public final MyVideoPlayer videoPlayer;

  public final Button buttonSix;

  /**
   * Last field and also the last lookup in bind, so it is the final check before a binding is
   * built.
   */
  public final TextView labelTwentyOne;

  /**
   * Stores the references exactly as given, with no null or type checks. Arguments are purely
   * positional, and many neighbouring parameters share a type, such as the six TextViews labelOne
   * to labelSix. Swapping two of them still compiles and quietly binds the wrong view to a field.
   */
  public LessonBinding(FrameLayout rootLayout, Button backButton, LinearLayout contentLayout,
      Button actionButton, RelativeLayout headerLayout, TextView titleText,
      FlowLayout tagLayoutOne, FlowLayout tagLayoutTwo, FlowLayout tagLayoutThree,
      MyGridView gridViewOne, MyGridView gridViewTwo, FlowLayout tagLayoutFour,
      LinearLayout containerLayout, RelativeLayout boxLayoutTwo, ImageView imageOne,
      ImageView imageTwo, LinearLayout boxLayoutOne, LinearLayout boxLayoutThree,
      LinearLayout boxLayoutFour, ImageView imageThree, ListViewForScrollView listOne,
      ListViewForScrollView listTwo, ListViewForScrollView listThree,
      LinearLayout boxLayoutFive, LinearLayout boxLayoutSix, LinearLayout boxLayoutSeven,
      LinearLayout boxLayoutEight, ImageView imageFour, LinearLayout cardLayoutOne,
      LinearLayout cardLayoutTwo, LinearLayout cardLayoutThree, LinearLayout cardLayoutFour,
      LinearLayout cardLayoutFive, LinearLayout cardLayoutSix, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      LinearLayout sectionLayoutOne, RelativeLayout bottomLayout, TextView labelSeven,
      LinearLayout rowLayoutOne, LinearLayout rowLayoutTwo, LinearLayout rowLayoutThree,
      LinearLayout panelOne, LinearLayout panelTwo, LinearLayout footerLayout,
      TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven,
      TextView labelTwelve, TextView labelThirteen, ImageView imageFive, Button buttonTwo,
      Button buttonThree, Button buttonFour, Button buttonFive, ScrollView scrollOne,
      ScrollView scrollTwo, SeekBar seekBar, TextView labelFourteen, TextView labelFifteen,
      TextView labelSixteen, TextView labelSeventeen, TextView labelEighteen,
      TextView labelNineteen, TextView labelTwenty, MyVideoPlayer videoPlayer,
      Button buttonSix, TextView labelTwentyOne) {
    // Each field is final, so this constructor is the only place any reference is set; after it
    // returns the binding never changes.
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.tagLayoutOne = tagLayoutOne;
    this.tagLayoutTwo = tagLayoutTwo;
    this.tagLayoutThree = tagLayoutThree;
    this.gridViewOne = gridViewOne;
    this.gridViewTwo = gridViewTwo;
    this.tagLayoutFour = tagLayoutFour;
    this.containerLayout = containerLayout;
    this.boxLayoutTwo = boxLayoutTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.boxLayoutOne = boxLayoutOne;
    this.boxLayoutThree = boxLayoutThree;
    this.boxLayoutFour = boxLayoutFour;
    this.imageThree = imageThree;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.boxLayoutFive = boxLayoutFive;
    this.boxLayoutSix = boxLayoutSix;
    this.boxLayoutSeven = boxLayoutSeven;
    this.boxLayoutEight = boxLayoutEight;
    this.imageFour = imageFour;
    this.cardLayoutOne = cardLayoutOne;
    this.cardLayoutTwo = cardLayoutTwo;
    this.cardLayoutThree = cardLayoutThree;
    this.cardLayoutFour = cardLayoutFour;
    this.cardLayoutFive = cardLayoutFive;
    this.cardLayoutSix = cardLayoutSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.sectionLayoutOne = sectionLayoutOne;
    this.bottomLayout = bottomLayout;
    this.labelSeven = labelSeven;
    this.rowLayoutOne = rowLayoutOne;
    this.rowLayoutTwo = rowLayoutTwo;
    this.rowLayoutThree = rowLayoutThree;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.footerLayout = footerLayout;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.imageFive = imageFive;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.scrollOne = scrollOne;
    this.scrollTwo = scrollTwo;
    this.seekBar = seekBar;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
    this.labelSixteen = labelSixteen;
    this.labelSeventeen = labelSeventeen;
    this.labelEighteen = labelEighteen;
    this.labelNineteen = labelNineteen;
    this.labelTwenty = labelTwenty;
    this.videoPlayer = videoPlayer;
    this.buttonSix = buttonSix;
    this.labelTwentyOne = labelTwentyOne;
  }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout. When inflate ran with
   * attachToParent false, this root is still detached and the caller must place it in a hierarchy
   * itself.
   */
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root gets no layout
   * parameters from a parent at inflation time and is returned unattached.
   */
  public static LessonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it. With false, parent may be null and only shapes the root's layout parameters.
   */
  public static LessonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked for attaching.
    // LayoutInflater.inflate with true would return the parent rather than the inflated root, and
    // bind needs the root itself to cast it and search its children. Passing parent still lets the
    // inflater create layout parameters that fit that parent type.
    View root = inflater.inflate(AppResources.LayoutRes.lessonLayout, parent, false);
    // Attaching is done by hand after inflation so the binding still wraps the inflated view. For
    // example, with a LinearLayout parent and true, the root is appended as the parent's last
    // child and bind receives the FrameLayout, not the LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so a layout missing any required ID fails here just
    // as a direct bind call would. When attachToParent was true, the root has already been added
    // to parent by the time that exception is thrown.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the FrameLayout root of this layout. Each child is searched for
   * from it through ViewFinder.findRequiredView, cast to the field's declared type and then
   * checked for null, one at a time in field order.
   */
  public static LessonBinding bind(View rootView) {
    // Leaves the block at the first view that is not found; id then names it for the error.
    int id;
    // The labeled block gives all 75 lookups one shared failure exit. A break skips the return and
    // lands on the exception code after the block, while the success path returns from inside it.
    // Because id is assigned before every possible break, the compiler treats it as definitely
    // assigned where the exception is built.
    missingId: {
      // Each step stores the ID in id before the lookup. Reversing that order would make the
      // exception report the previous view, which was already found.
      id = AppResources.ResourceIds.backButton;
      // Casting null succeeds in Java, so an absent view reaches the null check below. A present
      // view of the wrong class instead throws ClassCastException right here, which bypasses the
      // missing-view message.
      Button backButton = (Button) ViewFinder.findRequiredView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.actionButton;
      Button actionButton = (Button) ViewFinder.findRequiredView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findRequiredView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.titleText;
      TextView titleText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.tagLayoutOne;
      FlowLayout tagLayoutOne = (FlowLayout) ViewFinder.findRequiredView(rootView, id);
      if (tagLayoutOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.tagLayoutTwo;
      FlowLayout tagLayoutTwo = (FlowLayout) ViewFinder.findRequiredView(rootView, id);
      if (tagLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.tagLayoutThree;
      FlowLayout tagLayoutThree = (FlowLayout) ViewFinder.findRequiredView(rootView, id);
      if (tagLayoutThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.gridViewOne;
      MyGridView gridViewOne = (MyGridView) ViewFinder.findRequiredView(rootView, id);
      if (gridViewOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.gridViewTwo;
      MyGridView gridViewTwo = (MyGridView) ViewFinder.findRequiredView(rootView, id);
      if (gridViewTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.tagLayoutFour;
      FlowLayout tagLayoutFour = (FlowLayout) ViewFinder.findRequiredView(rootView, id);
      if (tagLayoutFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.containerLayout;
      LinearLayout containerLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // boxLayoutTwo is looked up before boxLayoutOne, following field order rather than name
      // order. The sequence only decides which ID is reported when several are absent, since just
      // the first failure is named.
      id = AppResources.ResourceIds.boxLayoutTwo;
      RelativeLayout boxLayoutTwo = (RelativeLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.imageOne;
      ImageView imageOne = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.imageTwo;
      ImageView imageTwo = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutOne;
      LinearLayout boxLayoutOne = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutThree;
      LinearLayout boxLayoutThree = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutFour;
      LinearLayout boxLayoutFour = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.imageThree;
      ImageView imageThree = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.listOne;
      ListViewForScrollView listOne = (ListViewForScrollView) ViewFinder.findRequiredView(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.listTwo;
      ListViewForScrollView listTwo = (ListViewForScrollView) ViewFinder.findRequiredView(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.listThree;
      ListViewForScrollView listThree = (ListViewForScrollView) ViewFinder.findRequiredView(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutFive;
      LinearLayout boxLayoutFive = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutFive == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutSix;
      LinearLayout boxLayoutSix = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutSix == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutSeven;
      LinearLayout boxLayoutSeven = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutSeven == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.boxLayoutEight;
      LinearLayout boxLayoutEight = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (boxLayoutEight == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.imageFour;
      ImageView imageFour = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutOne;
      LinearLayout cardLayoutOne = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutTwo;
      LinearLayout cardLayoutTwo = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutThree;
      LinearLayout cardLayoutThree = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutFour;
      LinearLayout cardLayoutFour = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutFive;
      LinearLayout cardLayoutFive = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutFive == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cardLayoutSix;
      LinearLayout cardLayoutSix = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardLayoutSix == null) {
        break missingId;
      }

      // Example: if the layout lacks only labelOne's ID, the 33 lookups from backButton through
      // cardLayoutSix succeed and this one returns null. The break then leaves id holding
      // labelOne's ID, and none of the remaining 41 lookups run.
      id = AppResources.ResourceIds.labelOne;
      TextView labelOne = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelTwo;
      TextView labelTwo = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelThree;
      TextView labelThree = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelFour;
      TextView labelFour = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelFive;
      TextView labelFive = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelSix;
      TextView labelSix = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.iconOne;
      ImageView iconOne = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.iconTwo;
      ImageView iconTwo = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.iconThree;
      ImageView iconThree = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.sectionLayoutOne;
      LinearLayout sectionLayoutOne = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (sectionLayoutOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.bottomLayout;
      RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findRequiredView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelSeven;
      TextView labelSeven = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.rowLayoutOne;
      LinearLayout rowLayoutOne = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (rowLayoutOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.rowLayoutTwo;
      LinearLayout rowLayoutTwo = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (rowLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.rowLayoutThree;
      LinearLayout rowLayoutThree = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (rowLayoutThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.panelOne;
      LinearLayout panelOne = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.panelTwo;
      LinearLayout panelTwo = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelEight;
      TextView labelEight = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelNine;
      TextView labelNine = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelTen;
      TextView labelTen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelEleven;
      TextView labelEleven = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelTwelve;
      TextView labelTwelve = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelTwelve == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelThirteen;
      TextView labelThirteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelThirteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.imageFive;
      ImageView imageFive = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.buttonTwo;
      Button buttonTwo = (Button) ViewFinder.findRequiredView(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.buttonThree;
      Button buttonThree = (Button) ViewFinder.findRequiredView(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.buttonFour;
      Button buttonFour = (Button) ViewFinder.findRequiredView(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.buttonFive;
      Button buttonFive = (Button) ViewFinder.findRequiredView(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.scrollOne;
      ScrollView scrollOne = (ScrollView) ViewFinder.findRequiredView(rootView, id);
      if (scrollOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.scrollTwo;
      ScrollView scrollTwo = (ScrollView) ViewFinder.findRequiredView(rootView, id);
      if (scrollTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.seekBar;
      SeekBar seekBar = (SeekBar) ViewFinder.findRequiredView(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelFourteen;
      TextView labelFourteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelFourteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelFifteen;
      TextView labelFifteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelFifteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelSixteen;
      TextView labelSixteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelSixteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelSeventeen;
      TextView labelSeventeen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelSeventeen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelEighteen;
      TextView labelEighteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelEighteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelNineteen;
      TextView labelNineteen = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelNineteen == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.labelTwenty;
      TextView labelTwenty = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelTwenty == null) {
        break missingId;
      }

      // The cast target is the app's own player class. As with every step, failing here throws
      // away the 72 views already found, since nothing is stored until the constructor call below.
      id = AppResources.ResourceIds.videoPlayer;
      MyVideoPlayer videoPlayer = (MyVideoPlayer) ViewFinder.findRequiredView(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.buttonSix;
      Button buttonSix = (Button) ViewFinder.findRequiredView(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      // Passing this check means all 75 children were found and cast. The cast of the root in the
      // return statement is the only check left.
      id = AppResources.ResourceIds.labelTwentyOne;
      TextView labelTwentyOne = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (labelTwentyOne == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, and the arguments follow the constructor's
      // parameter order exactly. On this path every field of the new binding is non-null.
      return new LessonBinding((FrameLayout) rootView, backButton, contentLayout, actionButton,
          headerLayout, titleText, tagLayoutOne, tagLayoutTwo, tagLayoutThree, gridViewOne,
          gridViewTwo, tagLayoutFour, containerLayout, boxLayoutTwo, imageOne, imageTwo,
          boxLayoutOne, boxLayoutThree, boxLayoutFour, imageThree, listOne, listTwo, listThree,
          boxLayoutFive, boxLayoutSix, boxLayoutSeven, boxLayoutEight, imageFour, cardLayoutOne,
          cardLayoutTwo, cardLayoutThree, cardLayoutFour, cardLayoutFive, cardLayoutSix,
          labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, iconOne, iconTwo,
          iconThree, sectionLayoutOne, bottomLayout, labelSeven, rowLayoutOne, rowLayoutTwo,
          rowLayoutThree, panelOne, panelTwo, footerLayout, labelEight, labelNine, labelTen,
          labelEleven, labelTwelve, labelThirteen, imageFive, buttonTwo, buttonThree, buttonFour,
          buttonFive, scrollOne, scrollTwo, seekBar, labelFourteen, labelFifteen, labelSixteen,
          labelSeventeen, labelEighteen, labelNineteen, labelTwenty, videoPlayer, buttonSix,
          labelTwentyOne);
    }
    // Reached only through a break, with id holding the ID of the first child that was not found.
    // Resources.getResourceName turns that number into its package:type/entry name, so the message
    // names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix followed by that
    // resource name. No partial binding is returned, and views found before the failure are simply
    // dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
