/*
 * Stores layout resource IDs in mutable public static ints so that callers can look them up by
 * field name. The first 144 fields hold integer literals written into this file, and the rest copy
 * IDs from R.layout. No field is final, so any caller may overwrite a value and every later reader
 * sees the change.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class LayoutRes {

    /**
     * The literal block follows no numeric order, and a layout's place in this list carries no
     * meaning.
     */
    public static int layout1 = 2131427442;

    /**
     * These fields are not compile-time constants, so they cannot be used as case labels in a
     * switch; compare them with if/else instead.
     */
    public static int layout2 = 2131427398;

    public static int layout3 = 2131427480;

    public static int layout4 = 2131427407;

    public static int layout5 = 2131427573;

    public static int layout6 = 2131427459;

    public static int layout7 = 2131427485;

    public static int layout8 = 2131427458;

    public static int layout9 = 2131427567;

    public static int layout10 = 2131427530;

    public static int layout11 = 2131427414;

    public static int layout12 = 2131427382;

    public static int layout13 = 2131427552;

    public static int layout14 = 2131427357;

    public static int layout15 = 2131427383;

    public static int layout16 = 2131427553;

    public static int layout17 = 2131427381;

    public static int layout18 = 2131427359;

    public static int layout19 = 2131427412;

    public static int layout20 = 2131427468;

    public static int layout21 = 2131427391;

    public static int layout22 = 2131427531;

    public static int layout23 = 2131427489;

    public static int layout24 = 2131427461;

    public static int layout25 = 2131427404;

    public static int layout26 = 2131427385;

    public static int layout27 = 2131427403;

    public static int layout28 = 2131427487;

    public static int layout29 = 2131427549;

    public static int layout30 = 2131427393;

    public static int layout31 = 2131427388;

    public static int layout32 = 2131427443;

    public static int layout33 = 2131427524;

    public static int layout34 = 2131427372;

    public static int layout35 = 2131427564;

    public static int layout36 = 2131427483;

    public static int layout37 = 2131427360;

    public static int layout38 = 2131427551;

    public static int layout39 = 2131427470;

    public static int layout40 = 2131427394;

    public static int layout41 = 2131427370;

    public static int layout42 = 2131427411;

    public static int layout43 = 2131427464;

    public static int layout44 = 2131427557;

    public static int layout45 = 2131427358;

    public static int layout46 = 2131427550;

    public static int layout47 = 2131427415;

    public static int layout48 = 2131427562;

    public static int layout49 = 2131427566;

    public static int layout50 = 2131427408;

    public static int layout51 = 2131427445;

    public static int layout52 = 2131427366;

    public static int layout53 = 2131427390;

    public static int layout54 = 2131427365;

    public static int layout55 = 2131427364;

    public static int layout56 = 2131427451;

    public static int layout57 = 2131427406;

    public static int layout58 = 2131427537;

    public static int layout59 = 2131427460;

    public static int layout60 = 2131427386;

    public static int layout61 = 2131427387;

    public static int layout62 = 2131427400;

    public static int layout63 = 2131427401;

    public static int layout64 = 2131427481;

    public static int layout65 = 2131427560;

    public static int layout66 = 2131427455;

    public static int layout67 = 2131427484;

    public static int layout68 = 2131427477;

    public static int layout69 = 2131427417;

    public static int layout70 = 2131427561;

    public static int layout71 = 2131427453;

    public static int layout72 = 2131427410;

    public static int layout73 = 2131427378;

    public static int layout74 = 2131427559;

    public static int layout75 = 2131427392;

    public static int layout76 = 2131427486;

    public static int layout77 = 2131427447;

    public static int layout78 = 2131427448;

    public static int layout79 = 2131427446;

    public static int layout80 = 2131427449;

    public static int layout81 = 2131427375;

    public static int layout82 = 2131427379;

    public static int layout83 = 2131427526;

    public static int layout84 = 2131427568;

    public static int layout85 = 2131427450;

    public static int layout86 = 2131427361;

    public static int layout87 = 2131427384;

    public static int layout88 = 2131427413;

    public static int layout89 = 2131427397;

    public static int layout90 = 2131427463;

    public static int layout91 = 2131427462;

    public static int layout92 = 2131427362;

    public static int layout93 = 2131427416;

    public static int layout94 = 2131427369;

    public static int layout95 = 2131427556;

    public static int layout96 = 2131427471;

    public static int layout97 = 2131427405;

    public static int layout98 = 2131427418;

    public static int layout99 = 2131427457;

    public static int layout100 = 2131427572;

    public static int layout101 = 2131427367;

    public static int layout102 = 2131427377;

    public static int layout103 = 2131427474;

    public static int layout104 = 2131427571;

    public static int layout105 = 2131427356;

    public static int layout106 = 2131427441;

    public static int layout107 = 2131427525;

    public static int layout108 = 2131427563;

    public static int layout109 = 2131427380;

    public static int layout110 = 2131427539;

    public static int layout111 = 2131427478;

    public static int layout112 = 2131427476;

    public static int layout113 = 2131427396;

    public static int layout114 = 2131427479;

    public static int layout115 = 2131427482;

    public static int layout116 = 2131427472;

    public static int layout117 = 2131427368;

    public static int layout118 = 2131427389;

    public static int layout119 = 2131427395;

    public static int layout120 = 2131427475;

    public static int layout121 = 2131427488;

    public static int layout122 = 2131427363;

    public static int layout123 = 2131427456;

    public static int layout124 = 2131427454;

    public static int layout125 = 2131427554;

    public static int layout126 = 2131427570;

    public static int layout127 = 2131427565;

    public static int layout128 = 2131427465;

    public static int layout129 = 2131427473;

    public static int layout130 = 2131427467;

    public static int layout131 = 2131427399;

    public static int layout132 = 2131427371;

    public static int layout133 = 2131427569;

    public static int layout134 = 2131427558;

    public static int layout135 = 2131427374;

    public static int layout136 = 2131427469;

    public static int layout137 = 2131427452;

    public static int layout138 = 2131427402;

    public static int layout139 = 2131427373;

    public static int layout140 = 2131427376;

    public static int layout141 = 2131427555;

    public static int layout142 = 2131427466;

    public static int layout143 = 2131427409;

    /**
     * A new literal entry means copying a number by hand, while an R.layout reference like those
     * below stays tied to the named layout file.
     */
    public static int layout144 = 2131427444;

    /**
     * From here every value reads R.layout, and the field name often differs from the resource
     * name, e.g. activityMain reads activity_main and adPageItem reads ad_page_item.
     */
    public static int activityMain = R.layout.activity_main;
    public static int adapter_example_item = R.layout.adapter_example_item;
    public static int adPageItem = R.layout.ad_page_item;
    public static int buttonPanel = R.layout.button_panel;
    public static int childItem = R.layout.child_item;
    /**
     * dialogCommon, dialog_html, dialog_message and dialog_update read four separate layouts;
     * listDialog and dialogListLayout further down read two more.
     */
    public static int dialogCommon = R.layout.dialog_common;
    public static int dialogQrCode = R.layout.dialog_qr_code;
    public static int dialog_html = R.layout.dialog_html;
    public static int dialog_message = R.layout.dialog_message;
    public static int dialog_update = R.layout.dialog_update;
    public static int exerciseItem = R.layout.exercise_item;
    public static int exerciseItemLayout = R.layout.exercise_item_layout;
    /**
     * form, flow_form, large_form and profile_form read four different layouts: form, flow_form,
     * large_form and profile_form.
     */
    public static int form = R.layout.form;
    /**
     * grid_panel reads R.layout.grid_panel4, while gridPanel further down reads grid_panel3, so
     * the two similar names refer to different layouts.
     */
    public static int grid_panel = R.layout.grid_panel4;
    public static int gridPage = R.layout.grid_page;
    public static int groupItem = R.layout.group_item;
    public static int image_grid = R.layout.image_grid;
    public static int item_follow_exercise = R.layout.item_follow_exercise;
    public static int item_kouyu = R.layout.item_kouyu;
    public static int itemApp = R.layout.item_app;
    public static int item_grid_layout = R.layout.item_grid_layout;
    public static int item_main_layout = R.layout.item_main_layout;
    public static int layoutRoleItem = R.layout.layout_role_item;
    public static int list_detail = R.layout.list_detail;
    public static int list_panel = R.layout.list_panel;
    public static int mainLayout = R.layout.main_layout;
    public static int noteItem = R.layout.note_item;
    public static int paid_record_dialog = R.layout.paid_record_dialog;
    public static int paid_record_header = R.layout.paid_record_header;
    public static int paid_record_item = R.layout.paid_record_item;
    public static int panel = R.layout.panel;
    /**
     * scrollPage reads scroll_page and scroll_panel below reads scroll_panel, so these are two
     * different layouts.
     */
    public static int scrollPage = R.layout.scroll_page;
    public static int panelLayout = R.layout.panel_layout;

    public static int scroll_panel = R.layout.scroll_panel;

    public static int toastLayout = R.layout.toast_layout;

    public static int answerGridItem = R.layout.answer_grid_item;
    public static int choiceItem = R.layout.choice_item;
    public static int expandableListPage = R.layout.expandable_list_page;
    public static int flowPage = R.layout.flow_page;
    public static int flow_form = R.layout.flow_form;
    public static int flow_panel = R.layout.flow_panel;
    public static int gridRelativePage = R.layout.grid_relative_page;
    /**
     * grid_pager and grid_pager_units are two distinct layouts, and gridPage above reads a third
     * one, grid_page.
     */
    public static int grid_pager = R.layout.grid_pager;
    public static int grid_pager_units = R.layout.grid_pager_units;
    public static int listDialog = R.layout.list_dialog;
    public static int optionItem = R.layout.option_item;
    public static int recordItem = R.layout.record_item;
    public static int testHistoryItem = R.layout.test_history_item;
    public static int activity_film_play = R.layout.activity_film_play;
    public static int screenLayout = R.layout.screen_layout;
    /**
     * item_lesson and item_option differ from ITEM_LESSON and ITEM_OPTION below, which read
     * item_video_lesson and item_video_option; field names are case-sensitive, so both pairs can
     * exist side by side.
     */
    public static int item_lesson = R.layout.item_lesson;
    public static int item_option = R.layout.item_option;
    /**
     * item_grid_image reads item_grid_image, while gridImageItem below reads grid_image_item, so
     * the swapped word order names a different layout.
     */
    public static int item_grid_image = R.layout.item_grid_image;
    public static int item_unit_grid = R.layout.item_unit_grid;
    /**
     * These upper-case fields look like constants but are not final; each reads an item_video_*
     * layout, e.g. ITEM_IMAGE_DRAG reads item_video_image_drag.
     */
    public static int ITEM_IMAGE = R.layout.item_video_image;
    public static int ITEM_DRAG_TEXT = R.layout.item_video_drag_text;
    public static int ITEM_IMAGE_DRAG = R.layout.item_video_image_drag;
    public static int ITEM_LESSON = R.layout.item_video_lesson;
    public static int ITEM_OPTION = R.layout.item_video_option;
    public static int video_scroll = R.layout.video_scroll;

    public static int itemLayout = R.layout.item_layout;
    /**
     * item_unit, unitItem and item_unit_grid read three different layouts: item_unit, unit_item
     * and item_unit_grid.
     */
    public static int item_unit = R.layout.item_unit;
    public static int linearListPage = R.layout.linear_list_page;
    /**
     * itemVideo reads the plain item_video layout, separate from every item_video_* layout read by
     * the ITEM_* fields.
     */
    public static int itemVideo = R.layout.item_video;
    /**
     * SONG_ITEM is upper-case like the ITEM_* fields, and like them it can still be reassigned.
     */
    public static int SONG_ITEM = R.layout.song_item;
    public static int videoPlayerLayout = R.layout.video_player_layout;
    public static int dialogListLayout = R.layout.dialog_list_layout;
    public static int frame_action = R.layout.frame_action;
    public static int gridImageItem = R.layout.grid_image_item;
    public static int gridPanel = R.layout.grid_panel3;
    public static int itemCard = R.layout.item_card;
    public static int large_form = R.layout.large_form;
    /**
     * listItem and listItemLayout read list_item and list_item_layout, which are two separate
     * layouts.
     */
    public static int listItem = R.layout.list_item;
    public static int listItemLayout = R.layout.list_item_layout;
    public static int profile_form = R.layout.profile_form;
    public static int unitItem = R.layout.unit_item;
    /**
     * wordItemLayout, wordRow, wordItem and itemWord read four different layouts:
     * word_item_layout, word_row, word_item and item_word.
     */
    public static int wordItemLayout = R.layout.word_item_layout;

    public static int videoCommentLayout = R.layout.video_comment_layout;
    public static int wordRow = R.layout.word_row;

    public static int letter_detail = R.layout.letter_detail;
    public static int letter_read = R.layout.letter_read;
    public static int wordItem = R.layout.word_item;
    /**
     * listPage2 reads list_page2, a layout separate from linear_list_page, which linearListPage
     * reads above.
     */
    public static int listPage2 = R.layout.list_page2;
    public static int dictItem = R.layout.dict_item;
    /**
     * itemSentence reads item_sentence and sentenceItem reads sentence_item, so the swapped word
     * order names two different layouts.
     */
    public static int itemSentence = R.layout.item_sentence;
    public static int itemWord = R.layout.item_word;
    public static int sentenceItem = R.layout.sentence_item;

}
