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

import app.bindingutils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Holds typed references to the views of LayoutRes.screenLayout: a FrameLayout root and 74
 * required children. Instances built by inflate or bind never lack a child, because both fail
 * instead. All fields are public and final, so they are fixed once built. Holding the binding
 * keeps every one of these views reachable.
 */
public final class ScreenLayoutBinding {
    /**
     * The root itself, the view given to bind. Unlike every other field, it has no id lookup and
     * comes from a cast of that view.
     */
    public final FrameLayout frameRoot;
    /**
     * Each remaining field takes the view whose id is the ResourceIds constant of the same name.
     * bind leaves none of them null.
     */
    public final Button buttonCancel;
    public final Button buttonConfirm;
    public final RelativeLayout relativeHeader;
    public final TextView textTitle;
    public final FlowLayout flowTags;
    public final FlowLayout flowFilters;
    public final FlowLayout flowSubjects;
    public final MyGridView gridFirst;
    public final MyGridView gridSecond;
    public final FlowLayout flowExtra;
    public final LinearLayout layoutFirst;
    public final RelativeLayout relativeFooter;
    public final ImageView imageBanner;
    public final ImageView imageCover;
    public final ImageView imageIcon;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutPanel;
    public final LinearLayout layoutList;
    public final ImageView imageAvatar;
    public final ListViewForScrollView listFirst;
    public final ListViewForScrollView listSecond;
    public final ListViewForScrollView listThird;
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutBody;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutTop;
    public final ImageView imageLogo;
    public final LinearLayout layoutRow;
    public final LinearLayout layoutRowTwo;
    public final LinearLayout layoutRowThree;
    public final LinearLayout layoutRowFour;
    public final LinearLayout layoutRowFive;
    public final LinearLayout layoutRowSix;
    public final TextView textLabelOne;
    public final TextView textLabelTwo;
    public final TextView textLabelThree;
    public final TextView textLabelFour;
    public final TextView textLabelFive;
    public final TextView textLabelSix;
    public final ImageView imageSeven;
    public final ImageView imageEight;
    public final ImageView imageNine;
    public final LinearLayout layoutSeven;
    public final RelativeLayout relativeMain;
    public final TextView textNote;
    public final LinearLayout layoutEight;
    public final LinearLayout layoutNine;
    public final LinearLayout layoutTen;
    public final LinearLayout layoutEleven;
    public final LinearLayout layoutTwelve;
    public final LinearLayout layoutThirteen;
    public final TextView textHint;
    public final TextView textCaption;
    public final TextView textSubtitle;
    public final TextView textDetail;
    public final TextView textValue;
    public final TextView textExtra;
    public final ImageView imageArrow;
    public final Button buttonSave;
    public final Button buttonReset;
    public final Button buttonDelete;
    public final Button buttonAction;
    public final ScrollView scrollMain;
    public final ScrollView scrollSide;
    public final SeekBar seekVolume;
    public final TextView textAside;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final Button buttonLast;
    public final TextView textSeven;

    /**
     * Stores the given views without any check. Only bind guarantees they are non-null. Parameters
     * are positional and many share a type, so the order here and the argument order in bind's
     * return must stay in step.
     */
    public ScreenLayoutBinding(FrameLayout root, Button buttonCancel, Button buttonConfirm, RelativeLayout relativeHeader, TextView textTitle, FlowLayout flowTags, FlowLayout flowFilters, FlowLayout flowSubjects, MyGridView gridFirst, MyGridView gridSecond, FlowLayout flowExtra, LinearLayout layoutFirst, RelativeLayout relativeFooter, ImageView imageBanner, ImageView imageCover, ImageView imageIcon, LinearLayout layoutContent, LinearLayout layoutPanel, LinearLayout layoutList, ImageView imageAvatar, ListViewForScrollView listFirst, ListViewForScrollView listSecond, ListViewForScrollView listThird, LinearLayout layoutHeader, LinearLayout layoutBody, LinearLayout layoutFooter, LinearLayout layoutTop, ImageView imageLogo, LinearLayout layoutRow, LinearLayout layoutRowTwo, LinearLayout layoutRowThree, LinearLayout layoutRowFour, LinearLayout layoutRowFive, LinearLayout layoutRowSix, TextView textLabelOne, TextView textLabelTwo, TextView textLabelThree, TextView textLabelFour, TextView textLabelFive, TextView textLabelSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine, LinearLayout layoutSeven, RelativeLayout relativeMain, TextView textNote, LinearLayout layoutEight, LinearLayout layoutNine, LinearLayout layoutTen, LinearLayout layoutEleven, LinearLayout layoutTwelve, LinearLayout layoutThirteen, TextView textHint, TextView textCaption, TextView textSubtitle, TextView textDetail, TextView textValue, TextView textExtra, ImageView imageArrow, Button buttonSave, Button buttonReset, Button buttonDelete, Button buttonAction, ScrollView scrollMain, ScrollView scrollSide, SeekBar seekVolume, TextView textAside, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, Button buttonLast, TextView textSeven) {
        // frameRoot comes from the parameter named root. Every other field takes the parameter of
        // its own name.
        this.frameRoot = root;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.relativeHeader = relativeHeader;
        this.textTitle = textTitle;
        this.flowTags = flowTags;
        this.flowFilters = flowFilters;
        this.flowSubjects = flowSubjects;
        this.gridFirst = gridFirst;
        this.gridSecond = gridSecond;
        this.flowExtra = flowExtra;
        this.layoutFirst = layoutFirst;
        this.relativeFooter = relativeFooter;
        this.imageBanner = imageBanner;
        this.imageCover = imageCover;
        this.imageIcon = imageIcon;
        this.layoutContent = layoutContent;
        this.layoutPanel = layoutPanel;
        this.layoutList = layoutList;
        this.imageAvatar = imageAvatar;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.listThird = listThird;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.layoutTop = layoutTop;
        this.imageLogo = imageLogo;
        this.layoutRow = layoutRow;
        this.layoutRowTwo = layoutRowTwo;
        this.layoutRowThree = layoutRowThree;
        this.layoutRowFour = layoutRowFour;
        this.layoutRowFive = layoutRowFive;
        this.layoutRowSix = layoutRowSix;
        this.textLabelOne = textLabelOne;
        this.textLabelTwo = textLabelTwo;
        this.textLabelThree = textLabelThree;
        this.textLabelFour = textLabelFour;
        this.textLabelFive = textLabelFive;
        this.textLabelSix = textLabelSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.layoutSeven = layoutSeven;
        this.relativeMain = relativeMain;
        this.textNote = textNote;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        this.layoutEleven = layoutEleven;
        this.layoutTwelve = layoutTwelve;
        this.layoutThirteen = layoutThirteen;
        this.textHint = textHint;
        this.textCaption = textCaption;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
        this.textValue = textValue;
        this.textExtra = textExtra;
        this.imageArrow = imageArrow;
        this.buttonSave = buttonSave;
        this.buttonReset = buttonReset;
        this.buttonDelete = buttonDelete;
        this.buttonAction = buttonAction;
        this.scrollMain = scrollMain;
        this.scrollSide = scrollSide;
        this.seekVolume = seekVolume;
        this.textAside = textAside;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.buttonLast = buttonLast;
        this.textSeven = textSeven;
    }

    /**
     * Returns the object stored as frameRoot, which is the view given to bind. Through inflate,
     * this is the newly inflated root, not parent.
     */
    public FrameLayout getFrameRoot() {
        return frameRoot;
    }

    /**
     * Inflates with no parent and attaches nothing. Without a parent, LayoutInflater sets no
     * layout params on the root, so its layout_ attributes are not applied. A later addView
     * without params gives it the container's default params instead.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns its binding. parent may be null only when attachToParent is
     * false. If bind throws, the exception leaves this method after the view has been inflated
     * and, if asked, attached.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, whatever attachToParent says. Passing parent
        // still lets LayoutInflater build layout params for the root from the parent's type, so
        // the root's layout_ attributes take effect. Passing true instead would make inflate
        // return parent rather than the new root, and bind would then receive parent.
        View root = inflater.inflate(LayoutRes.screenLayout, parent, false);
        // addView here keeps the layout params the inflater already set on root. parent must be
        // non-null when attachToParent is true, or this call throws NullPointerException. The root
        // is attached before bind checks its children, so if bind throws, the view is already in
        // parent.
        if (attachToParent) parent.addView(root);
        // bind receives root, never parent, so frameRoot is the inflated layout even when it was
        // attached.
        return bind(root);
    }

    /**
     * Binds an already inflated tree. view must be the layout's root and a FrameLayout. Each child
     * is found through ViewFinder, relative to view, by the ResourceIds constant with the same
     * name as its field. Nothing is cached: calling bind again on the same tree repeats every
     * lookup and builds a new binding.
     */
    public static ScreenLayoutBinding bind(View view) {
        // id is set before every lookup, so when a lookup returns null and control falls out of
        // the nesting, id still holds that lookup's resource id. Only the first missing view in
        // this order is reported. If textTitle and textSeven are both absent, the message names
        // the id for textTitle, and textSeven is never looked up. Starting id with the first
        // constant also keeps it definitely assigned for the code after the nesting.
        int id = ResourceIds.buttonCancel;
        // Each result is cast straight to the field's declared type. A view with this id that is
        // not a Button or a subclass fails with ClassCastException here instead of reaching the
        // missing-view message. A null result passes the cast and is caught by the check below.
        android.widget.Button buttonCancel = (android.widget.Button) ViewFinder.find(view, id);
        // Each null check guards exactly one lookup and nests all later ones inside it, so the
        // return is reached only when every child was found. Adding a view means adding a level
        // here, a field, a constructor parameter and an argument at the return, all in matching
        // positions.
        if(buttonCancel!=null) {
            id = ResourceIds.buttonConfirm;
            android.widget.Button buttonConfirm = (android.widget.Button) ViewFinder.find(view, id);
            if(buttonConfirm!=null) {
                id = ResourceIds.relativeHeader;
                // This lookup, and those for relativeFooter and relativeMain, need a
                // RelativeLayout or a subclass. Any other ViewGroup with the id throws
                // ClassCastException at the cast.
                android.widget.RelativeLayout relativeHeader = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                if(relativeHeader!=null) {
                    id = ResourceIds.textTitle;
                    android.widget.TextView textTitle = (android.widget.TextView) ViewFinder.find(view, id);
                    if(textTitle!=null) {
                        id = ResourceIds.flowTags;
                        // FlowLayout here is the library type imported above, not an Android
                        // widget. A view with this id declared as any other class fails the cast.
                        FlowLayout flowTags = (FlowLayout) ViewFinder.find(view, id);
                        if(flowTags!=null) {
                            id = ResourceIds.flowFilters;
                            FlowLayout flowFilters = (FlowLayout) ViewFinder.find(view, id);
                            if(flowFilters!=null) {
                                id = ResourceIds.flowSubjects;
                                FlowLayout flowSubjects = (FlowLayout) ViewFinder.find(view, id);
                                if(flowSubjects!=null) {
                                    id = ResourceIds.gridFirst;
                                    // Both grid lookups cast to MyGridView. A view of any class
                                    // other than MyGridView or its subclasses fails with
                                    // ClassCastException rather than the missing-view message.
                                    MyGridView gridFirst = (MyGridView) ViewFinder.find(view, id);
                                    if(gridFirst!=null) {
                                        id = ResourceIds.gridSecond;
                                        MyGridView gridSecond = (MyGridView) ViewFinder.find(view, id);
                                        if(gridSecond!=null) {
                                            id = ResourceIds.flowExtra;
                                            FlowLayout flowExtra = (FlowLayout) ViewFinder.find(view, id);
                                            if(flowExtra!=null) {
                                                id = ResourceIds.layoutFirst;
                                                android.widget.LinearLayout layoutFirst = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                if(layoutFirst!=null) {
                                                    id = ResourceIds.relativeFooter;
                                                    android.widget.RelativeLayout relativeFooter = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                                                    if(relativeFooter!=null) {
                                                        id = ResourceIds.imageBanner;
                                                        android.widget.ImageView imageBanner = (android.widget.ImageView) ViewFinder.find(view, id);
                                                        if(imageBanner!=null) {
                                                            id = ResourceIds.imageCover;
                                                            android.widget.ImageView imageCover = (android.widget.ImageView) ViewFinder.find(view, id);
                                                            if(imageCover!=null) {
                                                                id = ResourceIds.imageIcon;
                                                                android.widget.ImageView imageIcon = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                if(imageIcon!=null) {
                                                                    id = ResourceIds.layoutContent;
                                                                    android.widget.LinearLayout layoutContent = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                    if(layoutContent!=null) {
                                                                        id = ResourceIds.layoutPanel;
                                                                        android.widget.LinearLayout layoutPanel = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                        if(layoutPanel!=null) {
                                                                            id = ResourceIds.layoutList;
                                                                            android.widget.LinearLayout layoutList = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                            if(layoutList!=null) {
                                                                                id = ResourceIds.imageAvatar;
                                                                                android.widget.ImageView imageAvatar = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                if(imageAvatar!=null) {
                                                                                    id = ResourceIds.listFirst;
                                                                                    // The three list lookups cast to
                                                                                    // ListViewForScrollView. A view of another class
                                                                                    // under one of these ids fails the cast, even if it
                                                                                    // is some other list widget.
                                                                                    ListViewForScrollView listFirst = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                    if(listFirst!=null) {
                                                                                        id = ResourceIds.listSecond;
                                                                                        ListViewForScrollView listSecond = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                        if(listSecond!=null) {
                                                                                            id = ResourceIds.listThird;
                                                                                            ListViewForScrollView listThird = (ListViewForScrollView) ViewFinder.find(view, id);
                                                                                            if(listThird!=null) {
                                                                                                id = ResourceIds.layoutHeader;
                                                                                                android.widget.LinearLayout layoutHeader = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                if(layoutHeader!=null) {
                                                                                                    id = ResourceIds.layoutBody;
                                                                                                    android.widget.LinearLayout layoutBody = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                    if(layoutBody!=null) {
                                                                                                        id = ResourceIds.layoutFooter;
                                                                                                        android.widget.LinearLayout layoutFooter = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                        if(layoutFooter!=null) {
                                                                                                            id = ResourceIds.layoutTop;
                                                                                                            android.widget.LinearLayout layoutTop = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                            if(layoutTop!=null) {
                                                                                                                id = ResourceIds.imageLogo;
                                                                                                                android.widget.ImageView imageLogo = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                if(imageLogo!=null) {
                                                                                                                    id = ResourceIds.layoutRow;
                                                                                                                    android.widget.LinearLayout layoutRow = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                    if(layoutRow!=null) {
                                                                                                                        id = ResourceIds.layoutRowTwo;
                                                                                                                        android.widget.LinearLayout layoutRowTwo = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                        if(layoutRowTwo!=null) {
                                                                                                                            id = ResourceIds.layoutRowThree;
                                                                                                                            android.widget.LinearLayout layoutRowThree = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                            if(layoutRowThree!=null) {
                                                                                                                                id = ResourceIds.layoutRowFour;
                                                                                                                                android.widget.LinearLayout layoutRowFour = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                if(layoutRowFour!=null) {
                                                                                                                                    id = ResourceIds.layoutRowFive;
                                                                                                                                    android.widget.LinearLayout layoutRowFive = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                    if(layoutRowFive!=null) {
                                                                                                                                        id = ResourceIds.layoutRowSix;
                                                                                                                                        android.widget.LinearLayout layoutRowSix = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                        if(layoutRowSix!=null) {
                                                                                                                                            id = ResourceIds.textLabelOne;
                                                                                                                                            android.widget.TextView textLabelOne = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                            if(textLabelOne!=null) {
                                                                                                                                                id = ResourceIds.textLabelTwo;
                                                                                                                                                android.widget.TextView textLabelTwo = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                if(textLabelTwo!=null) {
                                                                                                                                                    id = ResourceIds.textLabelThree;
                                                                                                                                                    android.widget.TextView textLabelThree = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                    if(textLabelThree!=null) {
                                                                                                                                                        id = ResourceIds.textLabelFour;
                                                                                                                                                        android.widget.TextView textLabelFour = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                        if(textLabelFour!=null) {
                                                                                                                                                            id = ResourceIds.textLabelFive;
                                                                                                                                                            android.widget.TextView textLabelFive = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                            if(textLabelFive!=null) {
                                                                                                                                                                id = ResourceIds.textLabelSix;
                                                                                                                                                                android.widget.TextView textLabelSix = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                if(textLabelSix!=null) {
                                                                                                                                                                    id = ResourceIds.imageSeven;
                                                                                                                                                                    android.widget.ImageView imageSeven = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                    if(imageSeven!=null) {
                                                                                                                                                                        id = ResourceIds.imageEight;
                                                                                                                                                                        android.widget.ImageView imageEight = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                        if(imageEight!=null) {
                                                                                                                                                                            id = ResourceIds.imageNine;
                                                                                                                                                                            android.widget.ImageView imageNine = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                            if(imageNine!=null) {
                                                                                                                                                                                id = ResourceIds.layoutSeven;
                                                                                                                                                                                android.widget.LinearLayout layoutSeven = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                if(layoutSeven!=null) {
                                                                                                                                                                                    id = ResourceIds.relativeMain;
                                                                                                                                                                                    android.widget.RelativeLayout relativeMain = (android.widget.RelativeLayout) ViewFinder.find(view, id);
                                                                                                                                                                                    if(relativeMain!=null) {
                                                                                                                                                                                        id = ResourceIds.textNote;
                                                                                                                                                                                        android.widget.TextView textNote = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                        if(textNote!=null) {
                                                                                                                                                                                            id = ResourceIds.layoutEight;
                                                                                                                                                                                            android.widget.LinearLayout layoutEight = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                            if(layoutEight!=null) {
                                                                                                                                                                                                id = ResourceIds.layoutNine;
                                                                                                                                                                                                android.widget.LinearLayout layoutNine = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                if(layoutNine!=null) {
                                                                                                                                                                                                    id = ResourceIds.layoutTen;
                                                                                                                                                                                                    android.widget.LinearLayout layoutTen = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                    if(layoutTen!=null) {
                                                                                                                                                                                                        id = ResourceIds.layoutEleven;
                                                                                                                                                                                                        android.widget.LinearLayout layoutEleven = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                        if(layoutEleven!=null) {
                                                                                                                                                                                                            id = ResourceIds.layoutTwelve;
                                                                                                                                                                                                            android.widget.LinearLayout layoutTwelve = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                            if(layoutTwelve!=null) {
                                                                                                                                                                                                                id = ResourceIds.layoutThirteen;
                                                                                                                                                                                                                android.widget.LinearLayout layoutThirteen = (android.widget.LinearLayout) ViewFinder.find(view, id);
                                                                                                                                                                                                                if(layoutThirteen!=null) {
                                                                                                                                                                                                                    id = ResourceIds.textHint;
                                                                                                                                                                                                                    android.widget.TextView textHint = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                    if(textHint!=null) {
                                                                                                                                                                                                                        id = ResourceIds.textCaption;
                                                                                                                                                                                                                        android.widget.TextView textCaption = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                        if(textCaption!=null) {
                                                                                                                                                                                                                            id = ResourceIds.textSubtitle;
                                                                                                                                                                                                                            android.widget.TextView textSubtitle = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                            if(textSubtitle!=null) {
                                                                                                                                                                                                                                id = ResourceIds.textDetail;
                                                                                                                                                                                                                                android.widget.TextView textDetail = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                if(textDetail!=null) {
                                                                                                                                                                                                                                    id = ResourceIds.textValue;
                                                                                                                                                                                                                                    android.widget.TextView textValue = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                    if(textValue!=null) {
                                                                                                                                                                                                                                        id = ResourceIds.textExtra;
                                                                                                                                                                                                                                        android.widget.TextView textExtra = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                        if(textExtra!=null) {
                                                                                                                                                                                                                                            id = ResourceIds.imageArrow;
                                                                                                                                                                                                                                            android.widget.ImageView imageArrow = (android.widget.ImageView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                            if(imageArrow!=null) {
                                                                                                                                                                                                                                                id = ResourceIds.buttonSave;
                                                                                                                                                                                                                                                android.widget.Button buttonSave = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                if(buttonSave!=null) {
                                                                                                                                                                                                                                                    id = ResourceIds.buttonReset;
                                                                                                                                                                                                                                                    android.widget.Button buttonReset = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                    if(buttonReset!=null) {
                                                                                                                                                                                                                                                        id = ResourceIds.buttonDelete;
                                                                                                                                                                                                                                                        android.widget.Button buttonDelete = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                        if(buttonDelete!=null) {
                                                                                                                                                                                                                                                            id = ResourceIds.buttonAction;
                                                                                                                                                                                                                                                            android.widget.Button buttonAction = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                            if(buttonAction!=null) {
                                                                                                                                                                                                                                                                id = ResourceIds.scrollMain;
                                                                                                                                                                                                                                                                // Both scroll lookups cast to
                                                                                                                                                                                                                                                                // android.widget.ScrollView. A NestedScrollView
                                                                                                                                                                                                                                                                // under this id is not a subclass of ScrollView and
                                                                                                                                                                                                                                                                // would fail the cast.
                                                                                                                                                                                                                                                                android.widget.ScrollView scrollMain = (android.widget.ScrollView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                if(scrollMain!=null) {
                                                                                                                                                                                                                                                                    id = ResourceIds.scrollSide;
                                                                                                                                                                                                                                                                    android.widget.ScrollView scrollSide = (android.widget.ScrollView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                    if(scrollSide!=null) {
                                                                                                                                                                                                                                                                        id = ResourceIds.seekVolume;
                                                                                                                                                                                                                                                                        // Must be a SeekBar or a subclass. Another progress
                                                                                                                                                                                                                                                                        // widget under this id fails the cast.
                                                                                                                                                                                                                                                                        android.widget.SeekBar seekVolume = (android.widget.SeekBar) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                        if(seekVolume!=null) {
                                                                                                                                                                                                                                                                            id = ResourceIds.textAside;
                                                                                                                                                                                                                                                                            android.widget.TextView textAside = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                            if(textAside!=null) {
                                                                                                                                                                                                                                                                                id = ResourceIds.textOne;
                                                                                                                                                                                                                                                                                android.widget.TextView textOne = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                if(textOne!=null) {
                                                                                                                                                                                                                                                                                    id = ResourceIds.textTwo;
                                                                                                                                                                                                                                                                                    android.widget.TextView textTwo = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                    if(textTwo!=null) {
                                                                                                                                                                                                                                                                                        id = ResourceIds.textThree;
                                                                                                                                                                                                                                                                                        android.widget.TextView textThree = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                        if(textThree!=null) {
                                                                                                                                                                                                                                                                                            id = ResourceIds.textFour;
                                                                                                                                                                                                                                                                                            android.widget.TextView textFour = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                            if(textFour!=null) {
                                                                                                                                                                                                                                                                                                id = ResourceIds.textFive;
                                                                                                                                                                                                                                                                                                android.widget.TextView textFive = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                if(textFive!=null) {
                                                                                                                                                                                                                                                                                                    id = ResourceIds.textSix;
                                                                                                                                                                                                                                                                                                    android.widget.TextView textSix = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                    if(textSix!=null) {
                                                                                                                                                                                                                                                                                                        id = ResourceIds.buttonLast;
                                                                                                                                                                                                                                                                                                        android.widget.Button buttonLast = (android.widget.Button) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                        if(buttonLast!=null) {
                                                                                                                                                                                                                                                                                                            id = ResourceIds.textSeven;
                                                                                                                                                                                                                                                                                                            android.widget.TextView textSeven = (android.widget.TextView) ViewFinder.find(view, id);
                                                                                                                                                                                                                                                                                                            if(textSeven!=null) {
                                                                                                                                                                                                                                                                                                                // The root is cast to FrameLayout only here, after
                                                                                                                                                                                                                                                                                                                // all 74 child lookups have passed. A root of
                                                                                                                                                                                                                                                                                                                // another type therefore fails with
                                                                                                                                                                                                                                                                                                                // ClassCastException, not with the missing-view
                                                                                                                                                                                                                                                                                                                // message, and only when no child is missing. The
                                                                                                                                                                                                                                                                                                                // argument order must match the constructor's
                                                                                                                                                                                                                                                                                                                // parameter list exactly. Many neighbours share a
                                                                                                                                                                                                                                                                                                                // type, so swapping two TextView or LinearLayout
                                                                                                                                                                                                                                                                                                                // arguments still compiles and binds the wrong view
                                                                                                                                                                                                                                                                                                                // to a field.
                                                                                                                                                                                                                                                                                                                return new ScreenLayoutBinding((FrameLayout)view, buttonCancel, buttonConfirm, relativeHeader, textTitle, flowTags, flowFilters, flowSubjects, gridFirst, gridSecond, flowExtra, layoutFirst, relativeFooter, imageBanner, imageCover, imageIcon, layoutContent, layoutPanel, layoutList, imageAvatar, listFirst, listSecond, listThird, layoutHeader, layoutBody, layoutFooter, layoutTop, imageLogo, layoutRow, layoutRowTwo, layoutRowThree, layoutRowFour, layoutRowFive, layoutRowSix, textLabelOne, textLabelTwo, textLabelThree, textLabelFour, textLabelFive, textLabelSix, imageSeven, imageEight, imageNine, layoutSeven, relativeMain, textNote, layoutEight, layoutNine, layoutTen, layoutEleven, layoutTwelve, layoutThirteen, textHint, textCaption, textSubtitle, textDetail, textValue, textExtra, imageArrow, buttonSave, buttonReset, buttonDelete, buttonAction, scrollMain, scrollSide, seekVolume, textAside, textOne, textTwo, textThree, textFour, textFive, textSix, buttonLast, textSeven);
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        String missingId = view.getResources().getResourceName(id);
        // bind never returns null: it either returns a binding whose 74 child fields are all
        // non-null, or it throws. The message carries the full name from getResourceName, in the
        // form package:type/entry, such as "Missing required view with ID: pkg:id/name".
        // getResourceName itself throws Resources.NotFoundException for an id it cannot resolve,
        // and that exception then replaces this one. view must be non-null, since this path calls
        // view.getResources().
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
