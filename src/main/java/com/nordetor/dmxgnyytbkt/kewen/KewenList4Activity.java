/*
 * Shows the sentences of one textbook unit as an expandable list of sections. It plays each
 * sentence's slice of audio through one shared MediaPlayer, and in reading mode it also shows
 * notes and per-sentence word lists. onCreate reads the book, unit and name extras and calls
 * AsyncHttpPost with resultHandler, whose success case turns a JSONArray of rows into
 * UnitInfo.Section groups of Course children, binds UnitAdapter and opens the first group.
 * Playback starts in playCurrentSentence; ProgressRunnable then polls the player to stop or move
 * on at each sentence's end offset, and the completion listener moves on when a whole file ends.
 * These paths share currentUnit, currentSentence, sentences, playing and readingMode, and move the
 * red highlight through holderCache, which getChildView fills with the holder last bound at each
 * flat list position.
 */
package com.nordetor.dmxgnyytbkt.kewen;

import app.ui.binding.ExpandableMenuBinding;
import app.res2.DimenRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class KewenList4Activity extends BaseActivity {

    /**
     * Filled from the "book_id", "unit_id" and "unit_name" intent extras in onCreate.
     * resultHandler passes bookId and unitId to Integer.parseInt and copies both onto every word
     * entry, so they must hold decimal integers before a success message is handled, or parsing
     * throws NumberFormatException.
     */
    public String bookId;
    public String unitId;
    public String unitName;

    /**
     * File name of the audio last handed to mediaPlayer, compared with the next course's author
     * field in playCurrentSentence. A match means the file is already loaded and only a seek is
     * needed. It starts as "", so the first call takes the load path unless a course's file name
     * is itself empty.
     */
    public String lastAudio = "";
    public ExpandableMenuBinding binding;
    public ExpandableListView listUnits;
    public ImageView imgBack;
    public LinearLayout layoutHeader;
    public LinearLayout layoutPanel;
    public LinearLayout layoutContent;
    public LinearLayout layoutSentences;

    public ImageView imgTranslation;
    public ImageView imgPlayAll;
    public ImageView imgPlayback;
    public ImageView imgPlayRecord;
    public TextView tvSentence;
    public ImageView imgRecordState;
    public AudioRecorder recorder;
    public ImageView imgRecordArea;
    public PeriodicTask recognizer;
    public ImageView imgRecordPlay;

    /**
     * Index into sentences of the selected course, or -1 before anything is chosen.
     * playCurrentSentence treats a negative value in this field or in currentUnit as "start at the
     * first sentence of the first section". getChildView paints the row red only when both this
     * and currentUnit match its position.
     */
    public int currentSentence = -1;
    /**
     * Pause in milliseconds, fixed at 1000 by the constructor, between a finished audio file and
     * the delayed runnable that plays the next sentence or unit on mainHandler.
     */
    public final long sentenceDelay;
    /**
     * Set when playback is started and cleared on every pause or stop path. The delayed runnables
     * and ProgressRunnable re-check it before advancing, so a pause made during the one-second
     * wait keeps the next sentence from starting.
     */
    public boolean playing = false;
    public MediaPlayer recordPlayer;
    /**
     * Group index into units of the section being played or shown, -1 until the data arrives. Code
     * that changes it also reloads sentences from units.get(currentUnit), so that sentences and
     * currentSentence always refer to this section.
     */
    public int currentUnit = -1;
    public int selectedChild;

    public Button btnTranslate;
    public Button btnPlay;
    public Button btnReadMode;
    public Button btnBackToList;
    public Button btnExitReading;

    public MediaPlayer mediaPlayer;
    /**
     * The Course list of the current section, taken from units.get(currentUnit).getUnits() rather
     * than copied. It stays null until the first success message or the first playCurrentSentence
     * call.
     */
    public List sentences;
    /**
     * Sections in the order their rows arrived. Each success message replaces this field with a
     * new ArrayList, while UnitAdapter keeps the list it was constructed with.
     */
    public ArrayList units;
    public UnitAdapter unitAdapter;
    public TextView tvTitle;
    public TextView tvStatus;

    public TextView tvTime;
    public Handler mainHandler;

    /**
     * Created on the first playCurrentSentence call and then reposted by its own run method. It
     * stays null until then, and onDestroy removes it from mainHandler.
     */
    public ProgressRunnable progressTask;
    /**
     * Switched on after a successful load and by the read-mode button, and off by the play and
     * back-to-list buttons. While it is on, getChildView shows hints and word lists, and both
     * ProgressRunnable and the completion listener stop at the end of the sentence instead of
     * moving on.
     */
    public boolean readingMode = false;
    public boolean translationVisible = true;
    /**
     * Read from app preferences in onCreate, where the stored value "0" turns it off. When it is
     * on, finishing the last sentence of a section starts the next section, and after the last
     * section playback wraps round to section 0.
     */
    public boolean autoAdvance = true;

    /**
     * Sets the playback defaults and builds both handlers on the main looper here rather than in
     * onCreate, so the handler objects exist before any request is made with them.
     */
    public KewenList4Activity() {
        this.currentSentence = -1;
        this.sentenceDelay = 1000L;
        this.playing = false;
        this.autoAdvance = true;
        this.holderCache = new SparseArray<>();

        this.resultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (msg == null)
                    return;
                // Only message code 134 is treated as a successful load carrying a JSONArray in
                // msg.obj. Any other code shows the read-error toast and hides layoutPanel without
                // touching units.
                switch (msg.what) {
                    case 134:
                        final JSONArray sentencedatas = (JSONArray) msg.obj;
                        // A null payload only shows a toast and returns, so the previous units
                        // list, adapter and selection stay unchanged.
                        if (sentencedatas == null) {
                            ToastUtils.showShort("数据整理中....");
                            return;
                        }
                        final UnitInfo unitInfo = new UnitInfo();
                        unitInfo.setSortOrder(Integer.parseInt(KewenList4Activity.this.bookId));
                        unitInfo.setUnitId(Integer.parseInt(KewenList4Activity.this.unitId));
                        unitInfo.setName(KewenList4Activity.this.unitName);
                        KewenList4Activity.this.units = new ArrayList();
                        // Grouping state for the loop below. prevDataPage holds the section number
                        // of the previous row and starts at -1 so that the first row opens a
                        // section. For example, rows with section numbers 1, 1, 2 give two
                        // sections holding two courses and one course.
                        String prevSentencename = "";
                        int dataSentence = 0;
                        int prevDataPage = -1;
                        UnitInfo.Section section = null;
                        UnitInfo.Section.Course prevCourse = null;
                        // Walks the rows by index until the array is exhausted. Each row must
                        // itself be a JSONArray, whose columns are read by position with defaults
                        // of 0, 0.0, "" or -1 when a column is absent.
                        do {
                            final int ndx = dataSentence;
                            if (ndx >= sentencedatas.length()) break;
                            final JSONArray jsonObj = sentencedatas.optJSONArray(ndx);
                            final int sentenceId = jsonObj.optInt(0, 0);
                            final int sectionNo = jsonObj.optInt(1, 0);
                            final String sectionName = jsonObj.optString(2, "");
                            final String sentencename = jsonObj.optString(3, "");
                            final String note = jsonObj.optString(4, "");
                            final String title = jsonObj.optString(5, "");
                            final String cover = jsonObj.optString(6, "");
                            // Start and end of the sentence, in seconds, within its audio file.
                            // playCurrentSentence and the play button seek to rating times 1000
                            // ms, and ProgressRunnable compares the player position with price
                            // times 1000 ms, so 2.35 and 4.2 become 2350 and 4200.
                            final double rating = jsonObj.optDouble(7, 0.0);
                            final double price = jsonObj.optDouble(8, 0.0);
                            jsonObj.optString(9, "");
                            jsonObj.optString(10, "");
                            final String description = jsonObj.optString(11, "");
                            final int price2 = jsonObj.optInt(12, 0);

                            final String image1 = jsonObj.optString(13, "");
                            final String image2 = jsonObj.optString(14, "");
                            final String image3 = jsonObj.optString(15, "");

                            final String book1Subtitle = jsonObj.optString(16, "");
                            final String book1Author = jsonObj.optString(17, "");
                            jsonObj.optString(18, "");
                            final String book1Url = jsonObj.optString(19, "");
                            final String book1SortOrder = jsonObj.optString(20, "");
                            final String book1Summary = jsonObj.optString(21, "");
                            final String book1Grade = jsonObj.optString(22, "");
                            final String book1Name = jsonObj.optString(23, "");
                            final String book1Title = jsonObj.optString(24, "");
                            jsonObj.optString(25, "");

                            final String book2Subtitle = jsonObj.optString(26, "");
                            final String book2Author = jsonObj.optString(27, "");
                            jsonObj.optString(28, "");
                            final String book2Url = jsonObj.optString(29, "");
                            final String book2SortOrder = jsonObj.optString(30, "");
                            final String book2Summary = jsonObj.optString(31, "");
                            final String book2Grade = jsonObj.optString(32, "");
                            final String book2Name = jsonObj.optString(33, "");
                            final String book2Title = jsonObj.optString(34, "");
                            jsonObj.optString(35, "");

                            final String book3Subtitle = jsonObj.optString(36, "");
                            final String book3Author = jsonObj.optString(37, "");
                            jsonObj.optString(38, "");
                            final String book3Url = jsonObj.optString(39, "");
                            final String book3SortOrder = jsonObj.optString(40, "");
                            final String book3Summary = jsonObj.optString(41, "");
                            final String book3Grade = jsonObj.optString(42, "");
                            final String book3Name = jsonObj.optString(43, "");
                            final String book3Title = jsonObj.optString(44, "");
                            jsonObj.optString(45, "");
                            jsonObj.optString(46, "");

                            final int book1Status = jsonObj.optInt(47, 0);
                            final String book1Category = jsonObj.optString(48, "");
                            jsonObj.optString(49, "");
                            final String book1Isbn = jsonObj.optString(50, "");
                            jsonObj.optString(51, "");
                            final int book1Publisher = jsonObj.optInt(52, 0);

                            final int book2Status = jsonObj.optInt(53, 0);
                            final String book2Category = jsonObj.optString(54, "");
                            jsonObj.optString(55, "");
                            final String book2Isbn = jsonObj.optString(56, "");
                            jsonObj.optString(57, "");
                            final int book2Publisher = jsonObj.optInt(58, 0);

                            final int book3Status = jsonObj.optInt(59, 0);
                            final String book3Category = jsonObj.optString(60, "");
                            jsonObj.optString(61, "");
                            final String book3Isbn = jsonObj.optString(62, "");
                            jsonObj.optString(63, "");
                            final int book3Publisher = jsonObj.optInt(64, 0);

                            // Defaults to -1 when the column is missing. Only a value of 0 or more
                            // becomes the section's name and the course's url, and getGroupView
                            // shows a "page" label only for sections whose name was set this way.
                            final int sectionId = jsonObj.optInt(65, -1);
                            final String book1Image = jsonObj.optString(66, "");
                            final String book2Image = jsonObj.optString(67, "");
                            final String book3Image = jsonObj.optString(68, "");

                            // True when this row's audio file name differs from the previous
                            // row's. The first row always counts as new, because
                            // prevSentencename starts as "".
                            final boolean startsNewAudio = !(sentencename.equals(prevSentencename));
                            // A section opens whenever the section number differs from the
                            // previous row's. A number that returns later without being adjacent
                            // therefore opens a second section with the same code.
                            if (prevDataPage != sectionNo) {
                                prevDataPage = sectionNo;
                                section = new UnitInfo.Section();
                                section.setCode(String.valueOf(sectionNo));
                                if (sectionId >= 0) {
                                    section.setName(String.valueOf(sectionId));
                                }
                                // A blank or all-space section name falls back to a numbered
                                // title: 0 gives "第1节" and 3 gives "第3节", so sections 0 and 1 get
                                // the same title.
                                if (TextUtils.isEmpty((CharSequence) sectionName.trim())) {
                                    if (sectionNo == 0)
                                        section.setTitle("第1节");
                                    else
                                        section.setTitle("第" + sectionNo + "节");
                                } else {
                                    section.setTitle(sectionName);
                                }

                                section.setUnits(new ArrayList());
                                KewenList4Activity.this.units.add(section);
                            }
                            // section is still null only while the first rows carry section number
                            // -1, which matches the starting prevDataPage, so those rows add no
                            // course. Their file name still reaches prevSentencename.
                            if (section != null) {
                                final UnitInfo.Section.Course coursePage = new UnitInfo.Section.Course();
                                coursePage.setId(String.valueOf(sentenceId));
                                coursePage.setAuthor(sentencename);
                                coursePage.note = note;
                                coursePage.rating = rating;
                                coursePage.price = price;
                                // 上一句是否与本句使用不同的音频
                                if (prevCourse != null) {
                                    // The flag lands on the course before this one, so visible on
                                    // a course means the next course plays from a different file.
                                    // prevCourse is not reset between sections, so the last course
                                    // of one section is compared with the first of the next. The
                                    // final course keeps whatever value Course starts with.
                                    // ProgressRunnable reads this flag to decide whether to reload
                                    // audio or let the same file run on.
                                    prevCourse.visible = startsNewAudio;
                                }
                                // free marks the first course of each run of rows that share an
                                // audio file name.
                                coursePage.free = startsNewAudio;

                                coursePage.setTitle(title);
                                coursePage.setCover(cover);
                                // Column 12 is only tested for being positive; its number is not
                                // kept.
                                coursePage.setEnabled(price2 > 0);
                                if (sectionId >= 0)
                                    coursePage.setUrl(String.valueOf(sectionId));
                                coursePage.setDescription(description);
                                // Holds zero to three word entries for this course, one for each
                                // slot whose status column is positive. It is set as the course's
                                // children even when empty, and WordListAdapter reads it in
                                // reading mode.
                                ArrayList<UnitInfo.Section.Course.BookInfo> questions2 = new ArrayList<UnitInfo.Section.Course.BookInfo>();
                                UnitInfo.Section.Course.BookInfo book;
                                // Each of the three word slots is added only when its status
                                // column is positive. The status goes into remark, which decides the
                                // word's stars.
                                if (book1Status > 0) {
                                    book = new UnitInfo.Section.Course.BookInfo();
                                    book.remark = String.valueOf(book1Status);
                                    book.setCode(KewenList4Activity.this.bookId);
                                    book.setEdition(KewenList4Activity.this.unitId);
                                    book.setImage(image1);
                                    book.setSubtitle(book1Subtitle);
                                    book.setAuthor(book1Author);
                                    book.setUrl(book1Url);
                                    book.sortOrder = book1SortOrder;
                                    book.setGrade(book1Grade);
                                    book.setName(book1Name);
                                    book.setCategory(book1Category);
                                    // Word titles only drop the "##" markers, unlike summaries,
                                    // where "##" becomes a non-breaking space.
                                    book.setTitle(book1Title.replace("##", ""));
                                    book.setIsbn(book1Isbn);
                                    // The order of these replacements matters. "|" becomes a line
                                    // break before runs of breaks are collapsed, and the collapse
                                    // happens before breaks become <br>. For example, "a||b##c"
                                    // becomes "a<br>b&nbsp;c". Underlined text is also wrapped in
                                    // a coloured font tag.
                                    book.setSummary(book1Summary.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                    book.setPublisher(String.valueOf(book1Publisher));
                                    // extra keeps the slot's image column (66 to 68).
                                    // WordListAdapter shows it as plain text in the example row.
                                    book.extra = book1Image;
                                    questions2.add(book);
                                }
                                // Second word slot: the same steps as the first, using columns 26
                                // to 35 for text, 53 to 58 for status, category, isbn and
                                // publisher, and 67 for the image.
                                if (book2Status > 0) {
                                    book = new UnitInfo.Section.Course.BookInfo();
                                    book.remark = String.valueOf(book2Status);
                                    book.setCode(KewenList4Activity.this.bookId);
                                    book.setEdition(KewenList4Activity.this.unitId);
                                    book.setImage(image2);
                                    book.setSubtitle(book2Subtitle);
                                    book.setAuthor(book2Author);
                                    book.setUrl(book2Url);
                                    book.sortOrder = book2SortOrder;
                                    book.setGrade(book2Grade);
                                    book.setName(book2Name);
                                    book.setCategory(book2Category);
                                    book.setTitle(book2Title.replace("##", ""));
                                    book.setIsbn(book2Isbn);
                                    book.setSummary(book2Summary.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                    book.setPublisher(String.valueOf(book2Publisher));
                                    book.extra = book2Image;
                                    questions2.add(book);
                                }
                                // Third word slot, using columns 36 to 45, 59 to 64 and 68 in the
                                // same way.
                                if (book3Status > 0) {
                                    book = new UnitInfo.Section.Course.BookInfo();
                                    book.remark = String.valueOf(book3Status);
                                    book.setCode(KewenList4Activity.this.bookId);
                                    book.setEdition(KewenList4Activity.this.unitId);
                                    book.setImage(image3);
                                    book.setSubtitle(book3Subtitle);
                                    book.setAuthor(book3Author);
                                    book.setUrl(book3Url);
                                    book.sortOrder = book3SortOrder;
                                    book.setGrade(book3Grade);
                                    book.setName(book3Name);
                                    book.setCategory(book3Category);
                                    book.setTitle(book3Title.replace("##", ""));
                                    book.setIsbn(book3Isbn);
                                    book.setSummary(book3Summary.replace("|", "\r\n").replace("\\", "").replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n").replace("\r\n", "<br>").replace("##", "&nbsp;").replace("<u>", "<u><font color=\"#F96037\">").replace("</u>", "</font></u>"));
                                    book.setPublisher(String.valueOf(book3Publisher));
                                    book.extra = book3Image;
                                    questions2.add(book);
                                }
                                coursePage.setChildren(questions2);
                                section.getUnits().add(coursePage);
                                // Updated only when a course was actually built, so the visible
                                // flag is never written onto a row that was skipped.
                                prevCourse = coursePage;
                            }
                            // Updated for every row, including skipped ones, so the next row's
                            // new-file test compares against the row just before it.
                            prevSentencename = sentencename;
                            dataSentence = ndx + 1;
                        } while (true);
                        // On a non-empty result the screen enters reading mode with the first
                        // section and first sentence selected. It then binds a new adapter, or
                        // refreshes the existing one, and wires the group listeners.
                        if (!KewenList4Activity.this.units.isEmpty()) {
                            KewenList4Activity.this.readingMode = true;
                            KewenList4Activity.this.btnReadMode.setText("阅读模式");
                            KewenList4Activity.this.currentUnit = 0;
                            KewenList4Activity.this.sentences = ((UnitInfo.Section) KewenList4Activity.this.units.get(KewenList4Activity.this.currentUnit)).getUnits();
                            KewenList4Activity.this.currentSentence = 0;

                            if (KewenList4Activity.this.unitAdapter != null) {
                                KewenList4Activity.this.unitAdapter.refresh();
                            } else {
                                KewenList4Activity.this.unitAdapter = KewenList4Activity.this.new UnitAdapter(KewenList4Activity.this, KewenList4Activity.this.units);
                                KewenList4Activity.this.listUnits.setAdapter(KewenList4Activity.this.unitAdapter);
                            }

                            // Opening a collapsed group selects that section at sentence 0.
                            // Returning false lets ExpandableListView carry out its own expand or
                            // collapse after this runs.
                            KewenList4Activity.this.listUnits.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                                    if (!parent.isGroupExpanded(groupPosition)) {
                                        KewenList4Activity.this.currentUnit = groupPosition;
                                        KewenList4Activity.this.sentences = ((UnitInfo.Section) KewenList4Activity.this.units.get(KewenList4Activity.this.currentUnit)).getUnits();
                                        KewenList4Activity.this.currentSentence = 0;
                                        // currentUnit was just set to groupPosition, so the second
                                        // test always holds here and any running audio is paused
                                        // when a collapsed group is opened.
                                        if (KewenList4Activity.this.mediaPlayer.isPlaying() && groupPosition == KewenList4Activity.this.currentUnit) {
                                            KewenList4Activity.this.mediaPlayer.pause();
                                            KewenList4Activity.this.playing = false;
                                            KewenList4Activity.this.btnPlay.setText("开始播放");
                                        }
                                        KewenList4Activity.this.unitAdapter.refresh();
                                    } else if (KewenList4Activity.this.mediaPlayer.isPlaying() && groupPosition == KewenList4Activity.this.currentUnit) {
                                        KewenList4Activity.this.mediaPlayer.pause();
                                        KewenList4Activity.this.playing = false;
                                        KewenList4Activity.this.btnPlay.setText("开始播放");
                                    }
                                    return false;
                                }
                            });
                            // Collapses every other group whenever one expands, so at most one
                            // section is open. The scroll targets computed as currentUnit +
                            // currentSentence count one row for each group header before the
                            // section, which matches the list only while those groups are
                            // collapsed.
                            KewenList4Activity.this.listUnits.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(final int groupPosition) {
                                    final int len = KewenList4Activity.this.listUnits.getExpandableListAdapter().getGroupCount();
                                    int i = 0;
                                    do {
                                        if (i >= len) {
                                            return;
                                        }
                                        if (i != groupPosition)
                                            KewenList4Activity.this.listUnits.collapseGroup(i);
                                        ++i;
                                    } while (true);
                                }
                            });
                            // Removes the built-in indicator because getGroupView draws its own
                            // expanded or collapsed arrow.
                            KewenList4Activity.this.listUnits.setGroupIndicator(null);
                            KewenList4Activity.this.layoutPanel.setVisibility(View.VISIBLE);
                            // Opens the first section on the first load. If it is already open,
                            // the outer break gives the same result.
                            if (!KewenList4Activity.this.listUnits.isGroupExpanded(0)) {
                                KewenList4Activity.this.listUnits.expandGroup(0);
                                break;
                            }
                        }
                        break;
                    default:
                        ToastUtils.showShort("读取课文数据出错");
                        KewenList4Activity.this.layoutPanel.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // Dismisses the wait dialog from stt first, for any message. Code 129 carries a JSONArray
        // whose first element is a score string, and each band only makes more icons visible. For
        // example, "85.5" floors to 85 and shows translation, play-all and playback; "72" shows
        // translation, play-all and record state; "40" shows translation, record state and record
        // area.
        this.loadingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                if (KewenList4Activity.this.dialog != null && KewenList4Activity.this.dialog.isShowing())
                    KewenList4Activity.this.dialog.dismiss();
                switch (msg.what) {
                    case 129:
                        final JSONArray jsonResultA = (JSONArray) msg.obj;
                        final String str = jsonResultA.optString(0, "-1");
                        // A missing first element defaults to "-1", which takes the lowest band. A
                        // value that is not numeric makes Float.parseFloat throw
                        // NumberFormatException.
                        final float scoreFloat = Float.parseFloat(str);
                        int nScore = (int) Math.floor(scoreFloat);

                        if (nScore >= 80) {
                            KewenList4Activity.this.imgTranslation.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgPlayAll.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgPlayback.setVisibility(View.VISIBLE);
                        } else if (nScore >= 60) {
                            KewenList4Activity.this.imgTranslation.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgPlayAll.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgRecordState.setVisibility(View.VISIBLE);
                        } else {
                            KewenList4Activity.this.imgTranslation.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgRecordState.setVisibility(View.VISIBLE);
                            KewenList4Activity.this.imgRecordArea.setVisibility(View.VISIBLE);
                        }

                        KewenList4Activity.this.layoutSentences.setVisibility(View.VISIBLE);
                        return;
                    // Any other message code shows the same icons as the lowest score band.
                    default:
                        KewenList4Activity.this.imgTranslation.setVisibility(View.VISIBLE);
                        KewenList4Activity.this.imgRecordState.setVisibility(View.VISIBLE);
                        KewenList4Activity.this.imgRecordArea.setVisibility(View.VISIBLE);
                        KewenList4Activity.this.layoutSentences.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Maps a flat list position to the ChildViewHolder most recently bound there by getChildView.
     * Entries are overwritten as rows are rebound and never removed, and a position that was never
     * bound returns null.
     */
    public SparseArray holderCache;
    public Handler resultHandler;
    public Handler loadingHandler;

    /**
     * Converts a group and child index to a packed position and then to the list's flat position,
     * and looks that up in holderCache. Callers null-check the result before changing text colour,
     * so rows that were never bound are skipped.
     */
    public UnitAdapter.ChildViewHolder getChildHolder(int groupPosition, int childPosition) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        int flatPosition = listUnits.getFlatListPosition(packedPosition);
        return (UnitAdapter.ChildViewHolder) holderCache.get(flatPosition);
    }

    /**
     * Passes the toolbar from binding, so binding must have been set by injectView before this
     * runs.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.navInclude.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Inflates the layout and copies its views into the fields. The binding names are generic and
     * do not follow the field names, for example layoutContent is panelLayout and layoutPanel is
     * contentLayout, so check the binding name before moving a view.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = ExpandableMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        listUnits = binding.expandableList;
        tvTitle = binding.navInclude.titleText;
        btnPlay = binding.firstButton;
        btnTranslate = binding.secondButton;
        btnBackToList = binding.thirdButton;
        btnExitReading = binding.fourthButton;
        btnReadMode = binding.fifthButton;
        tvTime = binding.textA;
        imgPlayRecord = binding.imageH;
        imgRecordPlay = binding.imageG;
        tvStatus = binding.textB;
        tvSentence = binding.textC;

        layoutContent = binding.panelLayout;
        layoutPanel = binding.contentLayout;
        layoutSentences = binding.footerLayout;

        imgRecordState = binding.imageA;
        imgRecordArea = binding.imageB;
        imgBack = binding.imageC;
        imgTranslation = binding.imageD;
        imgPlayAll = binding.imageE;
        imgPlayback = binding.imageF;
        layoutHeader = binding.navInclude.containerLayout;
    }

    /**
     * Plays the selected course's slice of audio. If the course names the file already loaded, the
     * player seeks to the start offset and resumes. Otherwise it resets the player, points it at a
     * local or proxied source, prepares asynchronously and starts once prepared. playing and the
     * button label are set at the end in both cases, before an asynchronous prepare has finished.
     */
    public final void playCurrentSentence(MediaPlayer mediaPlayer) {
        try {
            // A negative index on either level falls back to section 0, sentence 0, which needs
            // units to hold at least one section.
            if (this.currentUnit <= -1 || this.currentSentence <= -1) {
                this.currentUnit = 0;
                this.sentences = ((UnitInfo.Section) this.units.get(0)).getUnits();
                this.currentSentence = 0;
            }
            // Starts the polling loop once. Later calls leave it running, because the task keeps
            // reposting itself.
            if (this.progressTask == null) {
                this.progressTask = new ProgressRunnable();
                this.mainHandler.postDelayed(this.progressTask, 0L);
            }
            final UnitInfo.Section.Course sr = (UnitInfo.Section.Course) this.sentences.get(this.currentSentence);
            if (sr.getTitle() != null) {
                this.tvSentence.setText((CharSequence) sr.getTitle());
            }
            String url = sr.getAuthor();
            // Same file: no reset or reload is needed, so a jump within one file costs only a
            // seek. A course starting at 2.35 s seeks to 2350 ms.
            if (lastAudio.equals(url)) {
                mediaPlayer.seekTo((int) (sr.rating * 1000.0));
                mediaPlayer.start();
            } else {
                final String lastText = url;
                this.lastAudio = lastText;
                // reset returns the player to the idle state, which MediaPlayer requires before
                // setDataSource can be called again.
                mediaPlayer.reset();
                // A local copy named audioDir + book id + "_" + file name is preferred. Streaming
                // through the proxy is used only when that file does not exist.
                url = MyApplication.audioDir + this.myuser.curBook + "_" + url;
                File solution = new File(url);
                if (!solution.exists()) {
                    String context = lastText;
                    String audioUrl = sr.note;
                    // When the file name or the course's note is empty, url is left as "" and no
                    // proxy address is built.
                    url = "";
                    if (!TextUtils.isEmpty(context) && !TextUtils.isEmpty(audioUrl)) {
                        url = MyApplication.getProxy().getProxyUrl(audioUrl + "&filename=" + context);
                    }
                }
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer) {
                        int nInPosition = (int) (sr.rating * 1000.0);
                        // Offsets of 100 ms or less play from the top of the file instead of
                        // seeking.
                        if (nInPosition > 100) {
                            mediaPlayer.seekTo(nInPosition);
                        }
                        mediaPlayer.start();
                        playing = true;
                        btnPlay.setText("暂停播放");
                    }
                });
                // Runs when a whole file ends. In reading mode, or while layoutContent is shown,
                // it only stops. Otherwise it waits sentenceDelay and then plays the next
                // sentence, or at the end of a section starts the next or first section when
                // autoAdvance is set, or stops and resets to sentence 0 when it is not.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mediaPlayer) {
                        if (!AppUtils.isActivityAlive(KewenList4Activity.this))
                            return;

                        if (layoutContent.isShown() || readingMode) {
                            playing = false;
                            btnPlay.setText("开始播放");
                            return;
                        }

                        // 自动播放下一句
                        if (currentSentence < sentences.size() - 1) {
                            if (!playing)
                                return;

                            mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            if (!AppUtils.isActivityAlive(KewenList4Activity.this))
                                return;

                            // 等待过程中用户取消了播放,尊重用户
                            if (!playing)
                                return;

                            // Moves the highlight by recolouring the cached holders for the old
                            // and new rows. Painting the row directly avoids a full adapter
                            // refresh mid-playback.
                            int iOffset = currentSentence;
                            currentSentence++;

                            UnitAdapter.ChildViewHolder holder0 = getChildHolder(currentUnit, iOffset);
                            if (holder0 != null) {
                                holder0.tvText.setTextColor(Color.BLACK);
                            }

                            UnitAdapter.ChildViewHolder holder1 = getChildHolder(currentUnit, currentSentence);
                            if (holder1 != null) {
                                holder1.tvText.setTextColor(Color.RED);
                            }

                            playCurrentSentence(mediaPlayer);

                            // Scrolls so the target row sits 200 px from the top, animated over
                            // 300 ms.
                            listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);
                            }}, sentenceDelay);
                        } else if (currentSentence == sentences.size() - 1) { // 一个单元已经播放完毕,开始播放下一个单元
                            if (!playing)
                                return;

                            mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            if (!AppUtils.isActivityAlive(KewenList4Activity.this))
                                return;

                            if (autoAdvance) { // 自动播放下一单元设定已经打开
                                // After the last section, playback wraps to section 0, so with
                                // autoAdvance on the whole text repeats until paused.
                                if (currentUnit < units.size() - 1) {
                                    if (!playing)
                                        return;

                                    currentUnit++;
                                    sentences = ((UnitInfo.Section) units.get(currentUnit)).getUnits();
                                    currentSentence = 0;

                                    listUnits.expandGroup(currentUnit);
                                    unitAdapter.refresh();
                                    playCurrentSentence(mediaPlayer);

                                    listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);
                                } else {
                                    if (!playing)
                                        return;

                                    currentUnit = 0;
                                    sentences = ((UnitInfo.Section) units.get(currentUnit)).getUnits();
                                    currentSentence = 0;

                                    listUnits.expandGroup(currentUnit);
                                    unitAdapter.refresh();
                                    playCurrentSentence(mediaPlayer);

                                    listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);
                                }
                            } else if (playing) {
                                playing = false;
                                btnPlay.setText("开始播放");
                                currentSentence = 0;
                                unitAdapter.refresh();
                            }
                            }}, sentenceDelay);
                        } else {
                            playing = false;
                            btnPlay.setText("开始播放");
                        }
                    }
                });
            }
            // Set right away so the button shows the pause label even while an asynchronous
            // prepare is still running.
            playing = true;
            btnPlay.setText("暂停播放");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The views must already be bound when super.onCreate returns, because tvTitle is used
     * straight after it. The list request goes out with resultHandler before mediaPlayer and
     * mainHandler are created here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid())
            return;

        if (!isActivityValid())
            return;

        this.tvTitle.setText("课文朗读");

        final Intent intent = getIntent();
        this.bookId = intent.getStringExtra("book_id");
        this.unitId = intent.getStringExtra("unit_id");
        this.unitName = intent.getStringExtra("unit_name");

        // The stored preference must be non-null, because equals is called on it. Any value other
        // than "0" turns autoAdvance on.
        this.autoAdvance = !AppPrefs.getAppTextXunhuan(KewenList4Activity.this).equals("0");
        if (!TextUtils.isEmpty((CharSequence) this.unitName))
            this.tvTitle.setText(this.unitName);

        AsyncHttpPost.getInstance(resultHandler).sentancelist(this.unitId);
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.tvSentence.setText("请选择需要跟读的句子。");

    }

    /**
     * Removes the polling task before releasing mediaPlayer, so that ProgressRunnable does not
     * query a released player. It then pauses, stops recording and releases both players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid())
            return;

        if ((this.mainHandler != null) && (this.progressTask != null)) {
            this.mainHandler.removeCallbacks(this.progressTask);
            this.progressTask = null;
        }
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playing = false;
        }
        resetRecording();
        this.mediaPlayer.release();
        if (this.recordPlayer != null) {
            this.recordPlayer.release();
            this.recordPlayer = null;
        }
    }

    /**
     * Cancels the recognition task and releases the recorder, clearing both fields so the next
     * recording starts fresh, then resets the timer text and record icon. onDestroy and the exit
     * button both call it.
     */
    public final void resetRecording() {
        if (this.recognizer != null) {
            this.recognizer.cancel();
            this.recognizer = null;
        }

        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        this.tvTime.setText("00:00");
        imgPlayRecord.setImageResource(DrawableIds.recordIdle);
    }

    @Override
    public void setListener() {
        super.setListener();

        // Toggles the main audio. Starting leaves reading mode so that ProgressRunnable moves on
        // at sentence ends, opens the current group and either resumes inside the loaded file or
        // calls playCurrentSentence. Pressing while audio plays only pauses it.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!mediaPlayer.isPlaying()) {
                    if (units == null || units.size() <= 0) {
                        ToastUtils.showShort("请等待读入课文列表！");
                        return;
                    }
                    if (readingMode) {
                        readingMode = false;
                        btnReadMode.setText("学习模式");
                        unitAdapter.refresh();
                    }
                    if (currentUnit >= 0) {
                        if (!listUnits.isGroupExpanded(currentUnit))
                            listUnits.expandGroup(currentUnit);
                        // A position above 0 means a file has already been loaded. For any
                        // sentence other than the first, playback resumes in that file by seeking
                        // to the course's start offset, so the loaded file is assumed to contain
                        // that sentence.
                        if (mediaPlayer.getCurrentPosition() > 0) {
                            if (currentSentence == 0) {
                                playCurrentSentence(mediaPlayer);
                            } else {
                                UnitInfo.Section.Course sr = (UnitInfo.Section.Course) sentences.get(currentSentence);
                                int nInPosition = (int) (sr.rating * 1000.0);
                                mediaPlayer.seekTo(nInPosition);
                                mediaPlayer.start();
                                btnPlay.setText("暂停播放");
                                playing = true;
                            }
                        } else {
                            playCurrentSentence(mediaPlayer);
                        }
                    } else {
                        listUnits.expandGroup(0);
                        playCurrentSentence(mediaPlayer);
                    }
                } else {
                    mediaPlayer.pause();
                    playing = false;
                    btnPlay.setText("开始播放");
                }
            }
        });

        // Flips translationVisible and the button label. The refresh makes getChildView show or
        // hide each row's translation text.
        this.btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (units == null || units.size() <= 0) {
                    ToastUtils.showShort("请等待读入课文列表！");
                    return;
                }
                if (KewenList4Activity.this.translationVisible) {
                    KewenList4Activity.this.translationVisible = false;
                    KewenList4Activity.this.btnTranslate.setText("显示翻译");
                } else {
                    KewenList4Activity.this.translationVisible = true;
                    KewenList4Activity.this.btnTranslate.setText("关闭翻译");
                }
                KewenList4Activity.this.unitAdapter.refresh();
            }
        });
        // Entering reading mode also opens the current group, so its notes and word lists are
        // visible at once.
        this.btnReadMode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                if (units == null || units.size() <= 0) {
                    ToastUtils.showShort("请等待读入课文列表！");
                    return;
                }
                if (KewenList4Activity.this.readingMode) {
                    KewenList4Activity.this.readingMode = false;
                    KewenList4Activity.this.btnReadMode.setText("学习模式");
                } else {
                    KewenList4Activity.this.readingMode = true;
                    KewenList4Activity.this.btnReadMode.setText("阅读模式");
                    if (KewenList4Activity.this.currentUnit >= 0 && !KewenList4Activity.this.listUnits.isGroupExpanded(KewenList4Activity.this.currentUnit)) {
                        KewenList4Activity.this.listUnits.expandGroup(KewenList4Activity.this.currentUnit);
                    }
                }
                KewenList4Activity.this.unitAdapter.refresh();
            }

        });
        // Switches from the sentence list to layoutContent, hides the score icons that
        // loadingHandler may have shown and shows the recorded-file play icon. It also pauses the
        // main audio and leaves reading mode. While layoutContent is shown, ProgressRunnable stops
        // playback at each sentence end.
        this.btnBackToList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                KewenList4Activity.this.layoutPanel.setVisibility(View.GONE);
                KewenList4Activity.this.layoutContent.setVisibility(View.VISIBLE);
                KewenList4Activity.this.layoutSentences.setVisibility(View.GONE);
                KewenList4Activity.this.imgRecordState.setVisibility(View.GONE);
                KewenList4Activity.this.imgRecordArea.setVisibility(View.GONE);
                KewenList4Activity.this.imgBack.setVisibility(View.GONE);
                KewenList4Activity.this.imgTranslation.setVisibility(View.GONE);
                KewenList4Activity.this.imgPlayAll.setVisibility(View.GONE);
                KewenList4Activity.this.imgPlayback.setVisibility(View.GONE);

                KewenList4Activity.this.imgRecordPlay.setVisibility(View.VISIBLE);

                //播放暂停
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    KewenList4Activity.this.playing = false;
                    KewenList4Activity.this.btnPlay.setText("开始播放");
                }

                //学习模式
                KewenList4Activity.this.readingMode = false;
                KewenList4Activity.this.btnReadMode.setText("学习模式");
                KewenList4Activity.this.unitAdapter.refresh();
            }

        });
        // Returns to the sentence list and stops any recording. Releasing recordPlayer makes the
        // next recorded-file play create a new player.
        this.btnExitReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                KewenList4Activity.this.layoutPanel.setVisibility(View.VISIBLE);
                KewenList4Activity.this.layoutContent.setVisibility(View.GONE);
                resetRecording();
                if (recordPlayer != null) {
                    recordPlayer.release();
                    recordPlayer = null;
                    imgRecordPlay.setImageResource(DrawableIds.playIcon);
                }

            }
        });

        this.imgPlayRecord.setOnClickListener(new RecordClickListener(this));

        // Toggles playback of the recording for the selected sentence, stored under the app files
        // dir as kewen_stt/textrecord_<id>.wav, so id 57 gives ".../kewen_stt/textrecord_57.wav".
        // A missing file does nothing.
        this.imgRecordPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (recordPlayer != null && recordPlayer.isPlaying()) {
                    recordPlayer.pause();
                    imgRecordPlay.setImageResource(DrawableIds.playIcon);
                    return;
                }

                if (sentences == null || currentSentence >= sentences.size())
                    return;

                String no = "textrecord_" + ((UnitInfo.Section.Course) sentences.get(currentSentence)).getId();
                File solution;
                String url = MyApplication.getAppContext().getFilesDir().getAbsolutePath() + "/kewen_stt/" + no + ".wav";
                solution = new File(url);
                if (!solution.exists()) {
                    return;
                }

                // A player with a position above 0 is resumed where it paused. Otherwise
                // playAudioFile builds a new one from the top.
                if (recordPlayer != null && recordPlayer.getCurrentPosition() > 0) {
                    recordPlayer.start();
                    imgRecordPlay.setVisibility(View.VISIBLE);
                    imgRecordPlay.setImageResource(DrawableIds.pauseIcon);
                } else {
                    playAudioFile(url);
                }
            }
        });
        // Tapping the header bar closes this screen.
        layoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KewenList4Activity.this.finish();
            }
        });

    }

    /**
     * Polls the main player to enforce sentence end offsets. While in reading mode or showing
     * layoutContent, it checks every 200 ms and pauses once the position passes price times 1000.
     * Otherwise, every 77 ms, the same check moves the selection to the next sentence or section.
     */
    public class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (!AppUtils.isActivityAlive(KewenList4Activity.this))
                return;

            if (KewenList4Activity.this.readingMode || KewenList4Activity.this.layoutContent.isShown()) {
                // 阅读模式下只播放到本句结尾
                if (KewenList4Activity.this.mediaPlayer.isPlaying()) {
                    final UnitInfo.Section.Course sr2 = (UnitInfo.Section.Course) KewenList4Activity.this.sentences.get(KewenList4Activity.this.currentSentence);
                    final int nPosition = KewenList4Activity.this.mediaPlayer.getCurrentPosition();
                    int nOutPosition = (int) (sr2.price * 1000.0);
                    // End offsets of 100 ms or less are ignored, so such a sentence plays on to
                    // the end of its file. With price 4.2 the limit is 4200 ms, and a position of
                    // 4250 pauses playback.
                    if (nOutPosition > 100 && nPosition > nOutPosition) {
                        KewenList4Activity.this.mediaPlayer.pause();
                        KewenList4Activity.this.playing = false;
                        KewenList4Activity.this.btnPlay.setText("开始播放");

                    }
                }
                KewenList4Activity.this.mainHandler.postDelayed(this, 200);
            } else {
                if (KewenList4Activity.this.mediaPlayer.isPlaying()) {
                    final UnitInfo.Section.Course sr3 = (UnitInfo.Section.Course) KewenList4Activity.this.sentences.get(KewenList4Activity.this.currentSentence);
                    final int nPosition2 = KewenList4Activity.this.mediaPlayer.getCurrentPosition();
                    int nOutPosition2 = (int) (sr3.price * 1000.0);
                    boolean bReachEndOfSentence = nOutPosition2 > 100 && nPosition2 > nOutPosition2;

                    if (bReachEndOfSentence) {
                        // Moves to the next sentence in the same section and recolours the two
                        // rows.
                        if (currentSentence < sentences.size() - 1) {

                            int iOffset = currentSentence;
                            currentSentence++;

                            UnitInfo.Section.Course sr = (UnitInfo.Section.Course) sentences.get(iOffset);

                            UnitAdapter.ChildViewHolder holder0 = getChildHolder(currentUnit, iOffset);
                            if (holder0 != null) {
                                holder0.tvText.setTextColor(Color.BLACK);
                            }

                            UnitAdapter.ChildViewHolder holder1 = getChildHolder(currentUnit, currentSentence);
                            if (holder1 != null) {
                                holder1.tvText.setTextColor(Color.RED);
                            }

                            // If the finished sentence is the last one in its file, the next
                            // sentence is loaded through playCurrentSentence. Otherwise nothing is
                            // reloaded and the same file keeps playing into the next sentence's
                            // slice.
                            if (sr.visible) {
                                if (playing) {
                                    mediaPlayer.pause();
                                    playCurrentSentence(mediaPlayer);
                                }
                            }

                            listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);

                        } else if (autoAdvance) {
                            if (currentUnit < units.size() - 1) {
                                if (playing) {
                                    currentUnit++;
                                    sentences = ((UnitInfo.Section) units.get(currentUnit)).getUnits();
                                    currentSentence = 0;

                                    listUnits.expandGroup(currentUnit);
                                    unitAdapter.refresh();

                                    if (sr3.visible) {
                                        mediaPlayer.pause();
                                        playCurrentSentence(mediaPlayer);
                                    }

                                    listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);
                                }
                            } else {
                                // Wrapping to section 0 always pauses and reloads through
                                // playCurrentSentence.
                                if (playing) {
                                    currentUnit = 0;
                                    sentences = ((UnitInfo.Section) units.get(currentUnit)).getUnits();
                                    currentSentence = 0;

                                    listUnits.expandGroup(currentUnit);
                                    unitAdapter.refresh();

                                    mediaPlayer.pause();
                                    playCurrentSentence(mediaPlayer);

                                    listUnits.smoothScrollToPositionFromTop(currentUnit + currentSentence, 200, 300);
                                }
                            }
                        } else {
                            mediaPlayer.pause();
                            playing = false;
                            btnPlay.setText("开始播放");
                        }
                    }

                }
                KewenList4Activity.this.mainHandler.postDelayed(this, 77);
            }
        }
    }

    /**
     * Shows a cancellable wait dialog and sends the file and text with "pcm" through AsyncHttpPost
     * using loadingHandler, which dismisses that dialog when its message arrives.
     */
    public void stt(File sentencefile, String sentencetex) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(loadingHandler).audioscore(sentencefile, sentencetex, "pcm");
    }

    /**
     * Builds a new recordPlayer for each call, prepares it synchronously and starts it. The
     * completion listener switches the icon back to play. Failures are caught and logged.
     */
    public final void playAudioFile(String path) {
        this.recordPlayer = new MediaPlayer();
        try {
            this.recordPlayer.setDataSource(path);
            this.recordPlayer.prepare();
            this.recordPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    KewenList4Activity.this.imgRecordPlay.setVisibility(View.VISIBLE);
                    KewenList4Activity.this.imgRecordPlay.setImageResource(DrawableIds.pauseIcon);
                }
            });
            this.recordPlayer.start();
            this.recordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!AppUtils.isActivityAlive(KewenList4Activity.this))
                        return;

                    KewenList4Activity.this.imgRecordPlay.setVisibility(View.VISIBLE);
                    KewenList4Activity.this.imgRecordPlay.setImageResource(DrawableIds.playIcon);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds units as groups and each section's Course list as children, reading its own units
     * reference for every count and lookup.
     */
    public class UnitAdapter extends BaseExpandableListAdapter {
        public final LayoutInflater inflater;
        public final ArrayList units;

        public UnitAdapter(final Context context, final ArrayList units) {
            this.inflater = LayoutInflater.from(context);
            this.units = units;
        }

        @Override
        public Object getChild(final int groupPosition, final int childPosition) {
            return ((UnitInfo.Section) this.units.get(groupPosition)).getUnits().get(childPosition);
        }

        /**
         * Ids are plain positions, which getChildId and getGroupId return and hasStableIds reports
         * as stable.
         */
        @Override
        public long getChildId(final int groupPosition, final int childPosition) {
            return childPosition;
        }

        /**
         * Binds one sentence row: text, translation and highlight colour, with notes and word list
         * shown in reading mode. It attaches a click that selects and plays the sentence, then
         * records the holder in holderCache under the row's flat position.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = this.inflater.inflate(LayoutRes.childItem, parent, false);
                holder.layoutRoot = (LinearLayout) convertView.findViewById(ResourceIds.childRoot);
                holder.tvText = (TextView) convertView.findViewById(ResourceIds.childText);
                holder.tvDetail = (TextView) convertView.findViewById(ResourceIds.detailText);
                holder.tvTranslation = (TextView) convertView.findViewById(ResourceIds.translationText);
                holder.tvHint = (TextView) convertView.findViewById(ResourceIds.hintText);
                holder.layoutHint = (LinearLayout) convertView.findViewById(ResourceIds.hintLayout);
                holder.listWords = (ListViewForScrollView) convertView.findViewById(ResourceIds.wordList);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            UnitInfo.Section.Course sr = (UnitInfo.Section.Course) ((UnitInfo.Section) units.get(groupPosition)).getUnits().get(childPosition);
            holder.tvText.setText((CharSequence) sr.getTitle());
            holder.tvTranslation.setText((CharSequence) sr.getCover());
            // Reads the old section and sentence before changing them, so that the old row's
            // holder can be turned black. It then pauses any running audio and calls
            // playCurrentSentence, which only seeks when the new sentence is in the file already
            // loaded.
            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    int oldUnit = KewenList4Activity.this.currentUnit;
                    final int iOffset = KewenList4Activity.this.currentSentence;
                    if (KewenList4Activity.this.currentUnit != groupPosition) {
                        KewenList4Activity.this.currentUnit = groupPosition;
                        KewenList4Activity.this.sentences = ((UnitInfo.Section) KewenList4Activity.this.units.get(KewenList4Activity.this.currentUnit)).getUnits();
                    }
                    KewenList4Activity.this.currentSentence = childPosition;
                    UnitAdapter.ChildViewHolder holder0 = getChildHolder(oldUnit, iOffset);
                    if (holder0 != null) {
                        holder0.tvText.setTextColor(Color.BLACK);
                    }
                    UnitAdapter.ChildViewHolder holder1 = getChildHolder(currentUnit, currentSentence);
                    if (holder1 != null) {
                        holder1.tvText.setTextColor(Color.RED);
                    }
                    if (KewenList4Activity.this.mediaPlayer.isPlaying()) {
                        KewenList4Activity.this.mediaPlayer.pause();
                        KewenList4Activity.this.playing = false;
                    }
                    KewenList4Activity.this.playCurrentSentence(mediaPlayer);
                }
            });
            if (KewenList4Activity.this.translationVisible) {
                holder.tvTranslation.setVisibility(View.VISIBLE);
            } else {
                holder.tvTranslation.setVisibility(View.GONE);
            }
            // Red only when both the section and the sentence match this row.
            if (KewenList4Activity.this.currentSentence == -1 || KewenList4Activity.this.currentSentence != childPosition || KewenList4Activity.this.currentUnit != groupPosition) {
                holder.tvText.setTextColor(Color.BLACK);
            } else {
                holder.tvText.setTextColor(Color.RED);
            }

            String strNote = sr.getDescription();
            if (KewenList4Activity.this.readingMode && !TextUtils.isEmpty((CharSequence) strNote)) {
                // Text containing "<" is parsed as HTML through AppGlobals.fromHtmlCompat; other
                // text is shown as it is.
                if (strNote.contains("<")) {
                    holder.tvHint.setText((CharSequence) AppGlobals.fromHtmlCompat(strNote));
                } else {
                    holder.tvHint.setText((CharSequence) strNote);
                }
                holder.layoutHint.setVisibility(View.VISIBLE);
            } else {
                holder.layoutHint.setVisibility(View.GONE);
            }

            // A new WordListAdapter is attached on every bind, so the word list always matches the
            // sentence now in the row.
            if (KewenList4Activity.this.readingMode && sr.getChildren() != null) {
                final WordListAdapter wordAdapter = KewenList4Activity.this.new WordListAdapter(KewenList4Activity.this, sr.getChildren());
                holder.listWords.setAdapter(wordAdapter);
                holder.listWords.setVisibility(View.VISIBLE);
            } else {
                holder.listWords.setVisibility(View.GONE);
            }

            final long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            final int flatPosition = listUnits.getFlatListPosition(packedPosition);
            holderCache.put(flatPosition, (Object) holder);

            return convertView;
        }

        @Override
        public int getChildrenCount(final int groupPosition) {
            return ((UnitInfo.Section) this.units.get(groupPosition)).getUnits().size();
        }

        @Override
        public Object getGroup(final int groupPosition) {
            return this.units.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.units.size();
        }

        @Override
        public long getGroupId(final int groupPosition) {
            return groupPosition;
        }

        /**
         * Draws a section header with its own arrow. Sections whose name was set from a
         * non-negative id show their title with page markers removed, plus a "page" label.
         */
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = this.inflater.inflate(LayoutRes.groupItem, parent, false);
                holder.tvUnitName = (TextView) convertView.findViewById(ResourceIds.unitNameText);
                holder.tvCount = (TextView) convertView.findViewById(ResourceIds.countText);
                holder.imgArrow = (ImageView) convertView.findViewById(ResourceIds.arrowImage);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            if (isExpanded) {
                holder.imgArrow.setImageResource(DimenRes.arrowExpanded);
            } else {
                holder.imgArrow.setImageResource(DimenRes.arrowCollapsed);
            }
            holder.tvCount.setVisibility(View.VISIBLE);
            if (((UnitInfo.Section) units.get(groupPosition)).getName() != null) {
                String lessonname = ((UnitInfo.Section) units.get(groupPosition)).getTitle();
                // The pattern allows at most one digit on each side of an optional dash, so
                // "(第3-4页)" and "(第12页)" are removed, but "(第10-11页)" stays.
                lessonname = lessonname.replaceAll("\\(第\\d?-?\\d?页\\)", "");
                holder.tvUnitName.setText((CharSequence) lessonname);
                holder.tvCount.setText((CharSequence) ("page " + ((UnitInfo.Section) units.get(groupPosition)).getName()));
            } else {
                holder.tvCount.setText((CharSequence) "");
                holder.tvUnitName.setText((CharSequence) ((UnitInfo.Section) units.get(groupPosition)).getTitle());
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(final int groupPosition, final int childPosition) {
            return true;
        }

        /**
         * notifyDataSetChanged rebinds visible rows from the adapter's own list, so changes to
         * flags such as readingMode and translationVisible appear.
         */
        public void refresh() {
            notifyDataSetChanged();
        }


        public class GroupViewHolder {
            public TextView tvCount;
            public ImageView imgArrow;
            public TextView tvUnitName;
        }

        public class ChildViewHolder {
            public TextView tvDetail;
            public TextView tvHint;
            public LinearLayout layoutHint;
            public TextView tvTranslation;
            public LinearLayout layoutRoot;
            public ListViewForScrollView listWords;
            public TextView tvText;
        }
    }

    /**
     * Lists a sentence's word entries. Each part of a row is hidden when its source field is
     * empty, so recycled rows never keep text from an earlier entry.
     */
    public class WordListAdapter extends BaseListAdapter {
        public WordListAdapter(final Context context, final ArrayList rows) {
            super(context, rows);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            WordRowHolder holder;
            if (convertView == null) {
                convertView = this.layoutInflater.inflate(LayoutRes.wordRow, parent, false);

                TextView tvOriginal = (TextView) convertView.findViewById(ResourceIds.originalText);
                TextView tvPinyin = (TextView) convertView.findViewById(ResourceIds.detailText);
                TextView tvTrans = (TextView) convertView.findViewById(ResourceIds.translationText);
                TextView tvStars = (TextView) convertView.findViewById(ResourceIds.hintText);

                LinearLayout layoutTrans = (LinearLayout) convertView.findViewById(ResourceIds.transLayout);
                LinearLayout layoutNote = (LinearLayout) convertView.findViewById(ResourceIds.noteLayout);
                LinearLayout layoutPhonetic = (LinearLayout) convertView.findViewById(ResourceIds.phoneticLayout);
                LinearLayout layoutSample = (LinearLayout) convertView.findViewById(ResourceIds.sampleLayout);
                LinearLayout layoutPinyin = (LinearLayout) convertView.findViewById(ResourceIds.pinyinLayout);
                LinearLayout layoutDescription = (LinearLayout) convertView.findViewById(ResourceIds.descriptionLayout);
                LinearLayout layoutWordType = (LinearLayout) convertView.findViewById(ResourceIds.wordTypeLayout);
                LinearLayout layoutExample = (LinearLayout) convertView.findViewById(ResourceIds.exampleLayout);

                TextView tvNote = (TextView) convertView.findViewById(ResourceIds.noteText);
                TextView tvUsage = (TextView) convertView.findViewById(ResourceIds.usageText);
                TextView tvSample = (TextView) convertView.findViewById(ResourceIds.sampleText);
                TextView tvWordType = (TextView) convertView.findViewById(ResourceIds.wordTypeText);
                TextView tvEnglish = (TextView) convertView.findViewById(ResourceIds.englishText);
                TextView tvSource = (TextView) convertView.findViewById(ResourceIds.sourceText);
                TextView tvExample = (TextView) convertView.findViewById(ResourceIds.exampleText);
                TextView tvExampleTrans = (TextView) convertView.findViewById(ResourceIds.exampleTransText);

                TextView tvTag = (TextView) convertView.findViewById(ResourceIds.tagText);

                holder = new WordRowHolder(tvOriginal, tvPinyin, tvTrans, tvStars, layoutTrans, layoutNote,
                        layoutPhonetic, layoutSample, layoutPinyin, layoutDescription, layoutWordType, layoutExample, tvNote,
                        tvUsage, tvSample, tvWordType, tvEnglish, tvSource, tvExample, tvExampleTrans, tvTag);
                convertView.setTag(holder);
            } else {
                holder = (WordRowHolder) convertView.getTag();
            }

            final UnitInfo.Section.Course.BookInfo bi = (UnitInfo.Section.Course.BookInfo) this.datas.get(position);
            // The field-to-view pairing does not follow the names, for example title fills
            // tvWordType inside layoutPinyin, so follow the code when moving a field.
            if (!TextUtils.isEmpty(bi.getSubtitle())) {
                holder.tvOriginal.setText(AppGlobals.fromHtmlCompat(bi.getSubtitle()));
                holder.tvOriginal.setVisibility(View.VISIBLE);
            } else
                holder.tvOriginal.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getDescription())) {
                holder.tvPinyin.setText(AppGlobals.fromHtmlCompat(bi.getDescription()));
                holder.tvPinyin.setVisibility(View.VISIBLE);
            } else
                holder.tvPinyin.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getSummary())) {
                holder.tvTrans.setText(AppGlobals.fromHtmlCompat(bi.getSummary()));
                holder.layoutTrans.setVisibility(View.VISIBLE);
            } else
                holder.layoutTrans.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getGrade())) {
                holder.tvNote.setText(AppGlobals.fromHtmlCompat(bi.getGrade()));
                holder.layoutNote.setVisibility(View.VISIBLE);
            } else
                holder.layoutNote.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getName())) {
                holder.tvUsage.setText(AppGlobals.fromHtmlCompat(bi.getName()));
                holder.layoutPhonetic.setVisibility(View.VISIBLE);
            } else
                holder.layoutPhonetic.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getCategory())) {
                holder.tvSample.setText(bi.getCategory());
                holder.layoutSample.setVisibility(View.VISIBLE);
            } else
                holder.layoutSample.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getTitle())) {
                holder.tvWordType.setText(bi.getTitle());
                holder.layoutPinyin.setVisibility(View.VISIBLE);
            } else
                holder.layoutPinyin.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.getIsbn())) {
                holder.tvEnglish.setText(AppGlobals.fromHtmlCompat(bi.getIsbn()));
                holder.layoutDescription.setVisibility(View.VISIBLE);
            } else
                holder.layoutDescription.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.image)) {
                holder.tvSource.setText(bi.image);
                holder.layoutWordType.setVisibility(View.VISIBLE);
            } else
                holder.layoutWordType.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bi.extra)) {
                holder.tvExample.setText(bi.extra);
                holder.layoutExample.setVisibility(View.VISIBLE);
            } else
                holder.layoutExample.setVisibility(View.GONE);

            // The tag view appears only when the publisher string is exactly "1".
            if (bi.getPublisher() != null && bi.getPublisher().equals("1")) {
                holder.tvTag.setVisibility(View.VISIBLE);
            } else
                holder.tvTag.setVisibility(View.GONE);

            // remark "1" gets three stars, any other value two. The longer labels appear only
            // while section 0 is current.
            if (bi.getRemark() != null && bi.getRemark().equals("1")) {
                if (KewenList4Activity.this.currentUnit == 0)
                    holder.tvStars.setText(" ★★★(重点单词)");
                else
                    holder.tvStars.setText(" ★★★");
            } else {
                if (KewenList4Activity.this.currentUnit == 0)
                    holder.tvStars.setText(" ★★(推荐学习单词)");
                else
                    holder.tvStars.setText("★★");
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

    }

    /**
     * Holds the views of one word row so that getView can rebind recycled rows without looking
     * them up again.
     */
    public static class WordRowHolder {
        public TextView tvOriginal;
        public TextView tvPinyin;
        public TextView tvTrans;
        public TextView tvStars;
        public LinearLayout layoutTrans;
        public LinearLayout layoutNote;
        public LinearLayout layoutPhonetic;
        public LinearLayout layoutSample;
        public LinearLayout layoutPinyin;
        public LinearLayout layoutDescription;
        public LinearLayout layoutWordType;
        public LinearLayout layoutExample;
        public TextView tvNote;
        public TextView tvUsage;
        public TextView tvWordType;
        public TextView tvSample;
        public TextView tvEnglish;
        public TextView tvSource;
        public TextView tvExample;
        public TextView tvExampleTrans;
        public TextView tvTag;

        public WordRowHolder(TextView tvOriginal, TextView tvPinyin, TextView tvTrans,
                      TextView tvStars, LinearLayout layoutTrans, LinearLayout layoutNote, LinearLayout
                              layoutPhonetic, LinearLayout layoutSample, LinearLayout layoutPinyin, LinearLayout
                              layoutDescription, LinearLayout layoutWordType, LinearLayout layoutExample, TextView
                              tvNote, TextView tvUsage, TextView tvSample, TextView tvWordType, TextView
                              tvEnglish, TextView tvSource, TextView tvExample, TextView tvExampleTrans, TextView
                              tvTag) {
            this.tvOriginal = tvOriginal;
            this.tvPinyin = tvPinyin;
            this.tvTrans = tvTrans;
            this.tvStars = tvStars;

            this.layoutTrans = layoutTrans;
            this.layoutNote = layoutNote;
            this.layoutPhonetic = layoutPhonetic;
            this.layoutSample = layoutSample;
            this.layoutPinyin = layoutPinyin;
            this.layoutDescription = layoutDescription;
            this.layoutWordType = layoutWordType;
            this.layoutExample = layoutExample;

            this.tvNote = tvNote;
            this.tvUsage = tvUsage;
            this.tvSample = tvSample;
            this.tvWordType = tvWordType;
            this.tvEnglish = tvEnglish;
            this.tvSource = tvSource;
            this.tvExample = tvExample;
            this.tvExampleTrans = tvExampleTrans;
            this.tvTag = tvTag;
        }
    }

}
