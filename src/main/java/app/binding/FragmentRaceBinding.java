/*
 * Binds the fragment_race layout, a tree under a CoordinatorLayout, into one object holding 29
 * typed public fields plus the root. bind checks the required ids in a fixed order. Plain views
 * are stored as found. Seven included sub-layouts (the four angles cards, the bet builder, the
 * loading spinner and the runners header) are wrapped by calling their own binding class's bind on
 * the found view. Any missing id aborts with a NullPointerException naming it, so a binding that
 * is returned has every field set. Only the three-argument inflate exists, so callers always
 * choose the parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.BravotraTabsView;

public final class FragmentRaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four angles cards share one binding class: the same sub-layout is included four times
   * under different ids, and each copy is bound on its own.
   */
  @NonNull
  public final RaceAnglesPicksBinding anglesCardClass;

  @NonNull
  public final RaceAnglesPicksBinding anglesCardPace;

  @NonNull
  public final RaceAnglesPicksBinding anglesCardSpeed;

  @NonNull
  public final RaceAnglesPicksBinding anglesCardTop;

  @NonNull
  public final MotionLayout anglesContainer;

  @NonNull
  public final ImageView anglesHelpIcon;

  @NonNull
  public final TextView anglesHelpText;

  /**
   * An included sub-layout exposed as a binding rather than a View. Reach its inner views through
   * that binding's fields, and its top view through its getRoot.
   */
  @NonNull
  public final BetBuilderBinding betBuilderContainer;

  @NonNull
  public final Button commentsButton;

  @NonNull
  public final TextView conditionsAge;

  @NonNull
  public final TextView conditionsDistance;

  @NonNull
  public final TextView conditionsGrade;

  @NonNull
  public final TextView conditionsMtp;

  @NonNull
  public final TextView conditionsPurse;

  @NonNull
  public final TextView conditionsSurface;

  @NonNull
  public final TextView conditionsType;

  /**
   * Filled from the expert_picks_card id, not from an id matching the field name, so renaming
   * either side means editing the bind step that maps them.
   */
  @NonNull
  public final ComposeView syriMexCard;

  @NonNull
  public final Button picksButton;

  @NonNull
  public final ConstraintLayout programHeaderContainer;

  @NonNull
  public final CdiDropdownView programViewDropdown;

  @NonNull
  public final ComposeView raceConditionsCard;

  @NonNull
  public final ErrorView raceError;

  /**
   * Also a nested binding. It wraps the sub-layout found at race_loading_spinner, not a
   * ProgressBar held directly.
   */
  @NonNull
  public final ProgressBarBinding raceLoadingSpinner;

  @NonNull
  public final ConstraintLayout raceMainContent;

  @NonNull
  public final ComposeView raceResultsView;

  /**
   * Nested binding for the column header sub-layout above the runners list. It is bound separately
   * from runnersRecycler, so the two are never linked by this class.
   */
  @NonNull
  public final RunnerColumnsBinding runnersListHeader;

  @NonNull
  public final RecyclerView runnersRecycler;

  @NonNull
  public final Button trendsButton;

  @NonNull
  public final BravotraTabsView bravotraBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found. The arguments are in field order, and adding a view means changing
   * the field, this list and the call in bind together.
   */
  private FragmentRaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RaceAnglesPicksBinding anglesCardClass,
      @NonNull RaceAnglesPicksBinding anglesCardPace,
      @NonNull RaceAnglesPicksBinding anglesCardSpeed, @NonNull RaceAnglesPicksBinding anglesCardTop,
      @NonNull MotionLayout anglesContainer, @NonNull ImageView anglesHelpIcon,
      @NonNull TextView anglesHelpText, @NonNull BetBuilderBinding betBuilderContainer,
      @NonNull Button commentsButton, @NonNull TextView conditionsAge,
      @NonNull TextView conditionsDistance, @NonNull TextView conditionsGrade,
      @NonNull TextView conditionsMtp, @NonNull TextView conditionsPurse,
      @NonNull TextView conditionsSurface, @NonNull TextView conditionsType,
      @NonNull ComposeView syriMexCard, @NonNull Button picksButton,
      @NonNull ConstraintLayout programHeaderContainer,
      @NonNull CdiDropdownView programViewDropdown, @NonNull ComposeView raceConditionsCard,
      @NonNull ErrorView raceError, @NonNull ProgressBarBinding raceLoadingSpinner,
      @NonNull ConstraintLayout raceMainContent, @NonNull ComposeView raceResultsView,
      @NonNull RunnerColumnsBinding runnersListHeader, @NonNull RecyclerView runnersRecycler,
      @NonNull Button trendsButton, @NonNull BravotraTabsView bravotraBar) {
    this.rootView = rootView;
    this.anglesCardClass = anglesCardClass;
    this.anglesCardPace = anglesCardPace;
    this.anglesCardSpeed = anglesCardSpeed;
    this.anglesCardTop = anglesCardTop;
    this.anglesContainer = anglesContainer;
    this.anglesHelpIcon = anglesHelpIcon;
    this.anglesHelpText = anglesHelpText;
    this.betBuilderContainer = betBuilderContainer;
    this.commentsButton = commentsButton;
    this.conditionsAge = conditionsAge;
    this.conditionsDistance = conditionsDistance;
    this.conditionsGrade = conditionsGrade;
    this.conditionsMtp = conditionsMtp;
    this.conditionsPurse = conditionsPurse;
    this.conditionsSurface = conditionsSurface;
    this.conditionsType = conditionsType;
    this.syriMexCard = syriMexCard;
    this.picksButton = picksButton;
    this.programHeaderContainer = programHeaderContainer;
    this.programViewDropdown = programViewDropdown;
    this.raceConditionsCard = raceConditionsCard;
    this.raceError = raceError;
    this.raceLoadingSpinner = raceLoadingSpinner;
    this.raceMainContent = raceMainContent;
    this.raceResultsView = raceResultsView;
    this.runnersListHeader = runnersListHeader;
    this.runnersRecycler = runnersRecycler;
    this.trendsButton = trendsButton;
    this.bravotraBar = bravotraBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params.
    // Attaching happens through addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. After a break, id holds the first id in this
    // order that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.angles_card_class;
      // The card is looked up as a plain View because only the nested binding knows its inner
      // types. RaceAnglesPicksBinding.bind then searches inside it and can throw its own
      // missing-view exception before any later outer id is checked.
      View anglesCardClass = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardClass == null) {
        break missingId;
      }
      RaceAnglesPicksBinding binding_anglesCardClass = RaceAnglesPicksBinding.bind(anglesCardClass);

      id = R.id.angles_card_pace;
      View anglesCardPace = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardPace == null) {
        break missingId;
      }
      RaceAnglesPicksBinding binding_anglesCardPace = RaceAnglesPicksBinding.bind(anglesCardPace);

      id = R.id.angles_card_speed;
      View anglesCardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardSpeed == null) {
        break missingId;
      }
      RaceAnglesPicksBinding binding_anglesCardSpeed = RaceAnglesPicksBinding.bind(anglesCardSpeed);

      id = R.id.angles_card_top;
      View anglesCardTop = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardTop == null) {
        break missingId;
      }
      RaceAnglesPicksBinding binding_anglesCardTop = RaceAnglesPicksBinding.bind(anglesCardTop);

      id = R.id.angles_container;
      // findChildViewById is generic, so a view of a different class at this id fails with
      // ClassCastException at this assignment, not with the missing-id exception.
      MotionLayout anglesContainer = ViewBindings.findChildViewById(rootView, id);
      if (anglesContainer == null) {
        break missingId;
      }

      id = R.id.angles_help_icon;
      ImageView anglesHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (anglesHelpIcon == null) {
        break missingId;
      }

      id = R.id.angles_help_text;
      TextView anglesHelpText = ViewBindings.findChildViewById(rootView, id);
      if (anglesHelpText == null) {
        break missingId;
      }

      id = R.id.bet_builder_container;
      // Same nested pattern: the included bet builder is found as a View and then bound by
      // BetBuilderBinding, whose failures come before the comments_button check.
      View betBuilderContainer = ViewBindings.findChildViewById(rootView, id);
      if (betBuilderContainer == null) {
        break missingId;
      }
      BetBuilderBinding binding_betBuilderContainer = BetBuilderBinding.bind(betBuilderContainer);

      id = R.id.comments_button;
      Button commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.conditions_age;
      TextView conditionsAge = ViewBindings.findChildViewById(rootView, id);
      if (conditionsAge == null) {
        break missingId;
      }

      id = R.id.conditions_distance;
      TextView conditionsDistance = ViewBindings.findChildViewById(rootView, id);
      if (conditionsDistance == null) {
        break missingId;
      }

      id = R.id.conditions_grade;
      TextView conditionsGrade = ViewBindings.findChildViewById(rootView, id);
      if (conditionsGrade == null) {
        break missingId;
      }

      id = R.id.conditions_mtp;
      TextView conditionsMtp = ViewBindings.findChildViewById(rootView, id);
      if (conditionsMtp == null) {
        break missingId;
      }

      id = R.id.conditions_purse;
      TextView conditionsPurse = ViewBindings.findChildViewById(rootView, id);
      if (conditionsPurse == null) {
        break missingId;
      }

      id = R.id.conditions_surface;
      TextView conditionsSurface = ViewBindings.findChildViewById(rootView, id);
      if (conditionsSurface == null) {
        break missingId;
      }

      id = R.id.conditions_type;
      TextView conditionsType = ViewBindings.findChildViewById(rootView, id);
      if (conditionsType == null) {
        break missingId;
      }

      // The lookup uses expert_picks_card while the local and field are named syriMexCard. A
      // layout search for the field name will not find this view.
      id = R.id.expert_picks_card;
      ComposeView syriMexCard = ViewBindings.findChildViewById(rootView, id);
      if (syriMexCard == null) {
        break missingId;
      }

      id = R.id.picks_button;
      Button picksButton = ViewBindings.findChildViewById(rootView, id);
      if (picksButton == null) {
        break missingId;
      }

      id = R.id.program_header_container;
      ConstraintLayout programHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (programHeaderContainer == null) {
        break missingId;
      }

      id = R.id.program_view_dropdown;
      CdiDropdownView programViewDropdown = ViewBindings.findChildViewById(rootView, id);
      if (programViewDropdown == null) {
        break missingId;
      }

      id = R.id.race_conditions_card;
      ComposeView raceConditionsCard = ViewBindings.findChildViewById(rootView, id);
      if (raceConditionsCard == null) {
        break missingId;
      }

      id = R.id.race_error;
      ErrorView raceError = ViewBindings.findChildViewById(rootView, id);
      if (raceError == null) {
        break missingId;
      }

      id = R.id.race_loading_spinner;
      // The spinner include is nested the same way. ProgressBarBinding.bind must succeed before
      // race_main_content and later ids are looked up.
      View raceLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (raceLoadingSpinner == null) {
        break missingId;
      }
      ProgressBarBinding binding_raceLoadingSpinner = ProgressBarBinding.bind(raceLoadingSpinner);

      id = R.id.race_main_content;
      ConstraintLayout raceMainContent = ViewBindings.findChildViewById(rootView, id);
      if (raceMainContent == null) {
        break missingId;
      }

      id = R.id.race_results_view;
      ComposeView raceResultsView = ViewBindings.findChildViewById(rootView, id);
      if (raceResultsView == null) {
        break missingId;
      }

      id = R.id.runners_list_header;
      // The header include is bound with RunnerColumnsBinding right after it is found, so a broken
      // header layout is reported before runners_recycler is checked.
      View runnersListHeader = ViewBindings.findChildViewById(rootView, id);
      if (runnersListHeader == null) {
        break missingId;
      }
      RunnerColumnsBinding binding_runnersListHeader = RunnerColumnsBinding.bind(runnersListHeader);

      id = R.id.runners_recycler;
      RecyclerView runnersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (runnersRecycler == null) {
        break missingId;
      }

      id = R.id.trends_button;
      Button trendsButton = ViewBindings.findChildViewById(rootView, id);
      if (trendsButton == null) {
        break missingId;
      }

      id = R.id.bravotra_bar;
      BravotraTabsView bravotraBar = ViewBindings.findChildViewById(rootView, id);
      if (bravotraBar == null) {
        break missingId;
      }

      // The root is cast without a lookup, after all its children are found. A root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-id exception.
      return new FragmentRaceBinding((CoordinatorLayout) rootView, binding_anglesCardClass,
          binding_anglesCardPace, binding_anglesCardSpeed, binding_anglesCardTop, anglesContainer,
          anglesHelpIcon, anglesHelpText, binding_betBuilderContainer, commentsButton, conditionsAge,
          conditionsDistance, conditionsGrade, conditionsMtp, conditionsPurse, conditionsSurface,
          conditionsType, syriMexCard, picksButton, programHeaderContainer, programViewDropdown,
          raceConditionsCard, raceError, binding_raceLoadingSpinner, raceMainContent,
          raceResultsView, binding_runnersListHeader, runnersRecycler, trendsButton, bravotraBar);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing
    // runners_recycler is reported by that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
