/*
 * Binds the views of one exercise layout for a fragment. inflate inflates
 * R.layout.fragment_word_exercise_type2 and hands the root to bind, which finds each child by its
 * R.id and builds a holder with final fields. It reads R ids directly. It reports a missing view
 * through one shared exit path instead of a separate throw for each view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nordetor.dmxgnyytbkt.R;

import app.ui.binding.ToolbarHeaderBinding;
import BindingUtils.ViewFinder;

/**
 * Binds the picture-choice word exercise (WordExerciseType2Fragment): the title bar, the
 * question texts, the clip's speaker, the picture grid and the game entry.
 */
public final class FragmentWordExerciseType2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding toolbarHeader;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTranslation;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final RelativeLayout yxLayout;

  @NonNull
  public final Button yxButton;

  private FragmentWordExerciseType2Binding(@NonNull LinearLayout rootView,
      @NonNull ToolbarHeaderBinding toolbarHeader, @NonNull TextView questionText,
      @NonNull TextView questionTranslation, @NonNull LinearLayout mediaLayout,
      @NonNull ImageView mediaIcon, @NonNull GridView gridView, @NonNull RelativeLayout yxLayout,
      @NonNull Button yxButton) {
    this.rootView = rootView;
    this.toolbarHeader = toolbarHeader;
    this.questionText = questionText;
    this.questionTranslation = questionTranslation;
    this.mediaLayout = mediaLayout;
    this.mediaIcon = mediaIcon;
    this.gridView = gridView;
    this.yxLayout = yxLayout;
    this.yxButton = yxButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordExerciseType2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_exercise_type2, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; addView on a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordExerciseType2Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labelled block is left by break at the first null, which falls through to the throw
    // below. A full success returns from inside the block.
    missingId: {
      id = R.id.toolbarHeader;
      View toolbarHeader = ViewFinder.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }
      // ToolbarHeaderBinding.bind runs in the middle of the lookups. Any exception it throws ends
      // bind before questionText is looked up.
      ToolbarHeaderBinding binding_toolbarHeader = ToolbarHeaderBinding.bind(toolbarHeader);

      id = R.id.questionText;
      // There is no explicit cast here: the type comes from ViewFinder's generic T. A view of
      // another class fails with ClassCastException on this assignment.
      TextView questionText = ViewFinder.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionTranslation;
      TextView questionTranslation = ViewFinder.findChildViewById(rootView, id);
      if (questionTranslation == null) {
        break missingId;
      }

      id = R.id.mediaLayout;
      LinearLayout mediaLayout = ViewFinder.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.mediaIcon;
      ImageView mediaIcon = ViewFinder.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewFinder.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.yxLayout;
      RelativeLayout yxLayout = ViewFinder.findChildViewById(rootView, id);
      if (yxLayout == null) {
        break missingId;
      }

      id = R.id.yxButton;
      Button yxButton = ViewFinder.findChildViewById(rootView, id);
      if (yxButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check. A root of another class throws
      // ClassCastException only after every child has been found.
      return new FragmentWordExerciseType2Binding((LinearLayout) rootView, binding_toolbarHeader,
          questionText, questionTranslation, mediaLayout, mediaIcon, gridView, yxLayout, yxButton);
    }
    // getResourceName gives the id in package:type/entry form for the message. For an id unknown
    // to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
