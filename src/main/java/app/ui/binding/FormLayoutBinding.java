/*
 * Holds typed references to the views of the form layout, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or hand an already inflated root straight to bind. bind looks up each child by
 * resource id in a fixed order, wraps the header subtree in a ToolbarHeaderBinding, and passes
 * everything to the constructor. The first id that yields no view aborts the whole binding with an
 * exception naming that id. The root LinearLayout is stored twice, as rootView and as listLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.AppResources;
import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class FormLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListViewForScrollView firstList;

  /**
   * listLayout is never looked up by id; bind assigns it the root view itself, so it and rootView
   * always refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * headerBinding wraps the whole subtree under the header id rather than a single widget, and the
   * views inside the header are reached through it.
   */
  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ListViewForScrollView secondList;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor only stores what it is given and checks nothing, so a direct caller must
   * supply views that were already found, as bind does.
   */
  public FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull ToolbarHeaderBinding headerBinding,
      @NonNull EditText inputEdit, @NonNull LinearLayout inputLayout, @NonNull TextView hintText,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout emptyLayout,
      @NonNull ListViewForScrollView firstList, @NonNull ListViewForScrollView secondList,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionTitle,
      @NonNull ImageView sectionIcon, @NonNull LinearLayout actionLayout,
      @NonNull TextView actionLabel, @NonNull TextView statusText, @NonNull TextView errorText,
      @NonNull TextView moreText, @NonNull LinearLayout bottomBar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.headerBinding = headerBinding;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.sectionLayout = sectionLayout;
    this.sectionTitle = sectionTitle;
    this.sectionIcon = sectionIcon;
    this.actionLayout = actionLayout;
    this.actionLabel = actionLabel;
    this.statusText = statusText;
    this.errorText = errorText;
    this.moreText = moreText;
    this.bottomBar = bottomBar;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root comes back detached and the layout parameters declared on the
   * layout's root element are not applied.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves addView below as the only way the root gets attached, while passing
    // the parent still gives the root layout parameters suited to that parent. When attachToParent
    // is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(AppResources.LayoutRes.formLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any lookup that returns null leaves the labeled block with id still holding the failing id. A
   * view found with a different class than expected fails its cast with a ClassCastException
   * instead. The root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit. Full success returns from inside the block,
    // so reaching its end always means a required view was missing.
    missingId: {
      id = AppResources.ResourceIds.confirmButton;
      Button confirmButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.cancelButton;
      Button cancelButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The header is fetched as a plain View because only its subtree is kept.
      // ToolbarHeaderBinding.bind wraps it before any of the remaining ids here are checked.
      id = AppResources.ResourceIds.header;
      View headerBinding = ViewFinder.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = AppResources.ResourceIds.inputEdit;
      EditText inputEdit = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.hintText;
      TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This step has no lookup and no null check; the root is reused as listLayout, so this cast
      // needs the same LinearLayout root type as the final one.
      LinearLayout listLayout = (LinearLayout) rootView;

      id = AppResources.ResourceIds.emptyLayout;
      LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.firstList;
      ListViewForScrollView firstList =
          (ListViewForScrollView) ViewFinder.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.secondList;
      ListViewForScrollView secondList =
          (ListViewForScrollView) ViewFinder.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.sectionLayout;
      LinearLayout sectionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.sectionTitle;
      TextView sectionTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.sectionIcon;
      ImageView sectionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.actionLayout;
      LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.actionLabel;
      TextView actionLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.statusText;
      TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.errorText;
      TextView errorText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.moreText;
      TextView moreText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.footerText;
      TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. listLayout and the cast root are the
      // same object.
      return new FormLayoutBinding((LinearLayout) rootView, confirmButton, cancelButton,
          binding_headerBinding, inputEdit, inputLayout, hintText, listLayout, emptyLayout,
          firstList, secondList, sectionLayout, sectionTitle, sectionIcon, actionLayout,
          actionLabel, statusText, errorText, moreText, bottomBar, footerText);
    }
    // For example, if emptyLayout is absent, id still holds ResourceIds.emptyLayout, and the
    // message ends with that id's full resource name. Lookups after it never run, so only the
    // first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
