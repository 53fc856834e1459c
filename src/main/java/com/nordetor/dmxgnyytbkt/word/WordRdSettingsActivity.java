package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.GridPanelBinding2;
import app.ui.binding.ToolbarHeaderBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

import app.res2.MenuRes;

/**
 * Settings screen for word follow-reading with two independent radio groups: one for the interval
 * stored by AppPrefs.setWordRdJg, and one for the repeat count stored by AppPrefs.setWordRdCs.
 * Each click writes straight to preferences, so leaving the screen needs no save step.
 */
public class WordRdSettingsActivity extends BaseActivity {
    private TextView title_tv;
    /**
     * These defaults are overwritten from preferences in onCreate. The click handlers also reload
     * them before comparing.
     */
    private int time_jg = 2000;
    private int read_times = 2;
    /**
     * The names do not follow the groups. iv, iv1, iv2, iv3 and iv4 are the interval indicators,
     * while iv0, iv5, iv6, iv7 and iv8 are the repeat-count indicators.
     */
    private ImageView iv, iv0, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8;
    private LinearLayout jg1_l0, jg2_ll, jg1_ll, jg3_ll, jg4_ll;
    private LinearLayout cs0_ll, cs1_ll, cs2_ll, cs3_ll, cs4_ll;
    private LinearLayout left_ll;
    private GridPanelBinding2 binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The binding has to be inflated and set as the content view before any of the fields
        // below are read from it.
        binding = GridPanelBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ToolbarHeaderBinding header = binding.header;
        title_tv = header.subtitleText;

        iv = binding.icon1;
        // iv0 takes icon2 but belongs to the repeat-count group (count 1), not to the interval
        // group that iv starts.
        iv0 = binding.icon2;
        iv1 = binding.icon3;
        iv2 = binding.icon4;
        iv3 = binding.icon5;
        iv4 = binding.icon6;
        iv5 = binding.icon7;
        iv6 = binding.icon8;
        iv7 = binding.icon9;
        iv8 = binding.icon10;
        jg1_l0 = binding.row1;
        jg1_ll = binding.row2;
        jg2_ll = binding.row3;
        jg3_ll = binding.row4;
        jg4_ll = binding.row5;
        cs0_ll = binding.section1;
        cs1_ll = binding.section2;
        cs2_ll = binding.section3;
        cs3_ll = binding.section4;
        cs4_ll = binding.section5;
        left_ll = header.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and both radio groups are only filled in when the activity is valid. Otherwise
        // the screen is left as inflated.
        if (!isActivityValid()) {
            return;
        }
        title_tv.setText("单词跟读设置");

        // Only the indicator that matches the stored value is set to selected, and the others keep
        // their layout image. A stored value outside the checked set leaves no interval indicator
        // marked.
        time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
        if (time_jg == 1000) {
            iv.setImageResource(MenuRes.RADIO_SELECTED);
        } else if (time_jg == 2000) {
            iv1.setImageResource(MenuRes.RADIO_SELECTED);
        }else if (time_jg == 3000) {
            iv2.setImageResource(MenuRes.RADIO_SELECTED);
        }else if (time_jg == 4000) {
            iv3.setImageResource(MenuRes.RADIO_SELECTED);
        }else if (time_jg == 5000) {
            iv4.setImageResource(MenuRes.RADIO_SELECTED);
        }

        // Same rule for the count: only the values 1 to 5 mark an indicator, and anything else
        // leaves the group unmarked.
        read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
        if (read_times == 1) {
            iv0.setImageResource(MenuRes.RADIO_SELECTED);
        } else if (read_times == 2) {
            iv5.setImageResource(MenuRes.RADIO_SELECTED);
        } else if (read_times == 3) {
            iv6.setImageResource(MenuRes.RADIO_SELECTED);
        } else if (read_times == 4) {
            iv7.setImageResource(MenuRes.RADIO_SELECTED);
        } else if (read_times == 5) {
            iv8.setImageResource(MenuRes.RADIO_SELECTED);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Closing the screen just finishes the activity, since every choice has already been
        // persisted.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordRdSettingsActivity.this.finish();
            }
        });

        // Each interval row follows one pattern: reload the stored value, and only if it differs,
        // write the row's value, mark its own indicator and clear the other four. Tapping the row
        // that is already stored does nothing, not even a redraw.
        jg1_l0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison uses the stored value rather than the field, so another writer of
                // the same preference is seen here.
                time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
                if (time_jg != 1000) {
                    AppPrefs.setWordRdJg(WordRdSettingsActivity.this, 1000);
                    iv.setImageResource(MenuRes.RADIO_SELECTED);
                    iv1.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv2.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv3.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv4.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        jg1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
                if (time_jg != 2000) {
                    AppPrefs.setWordRdJg(WordRdSettingsActivity.this, 2000);
                    iv.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv1.setImageResource(MenuRes.RADIO_SELECTED);
                    iv2.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv3.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv4.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        jg2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
                if (time_jg != 4000) {
                    AppPrefs.setWordRdJg(WordRdSettingsActivity.this, 4000);
                    iv.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv1.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv2.setImageResource(MenuRes.RADIO_SELECTED);
                    iv3.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv4.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        jg3_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
                if (time_jg != 6000) {
                    AppPrefs.setWordRdJg(WordRdSettingsActivity.this, 6000);
                    iv.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv1.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv2.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv3.setImageResource(MenuRes.RADIO_SELECTED);
                    iv4.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        jg4_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_jg = AppPrefs.getWordRdJg(WordRdSettingsActivity.this);
                if (time_jg != 8000) {
                    AppPrefs.setWordRdJg(WordRdSettingsActivity.this, 8000);
                    iv.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv1.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv2.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv3.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv4.setImageResource(MenuRes.RADIO_SELECTED);
                }
            }
        });

        // The repeat-count rows use the same pattern as the interval rows, but with iv0, iv5, iv6,
        // iv7 and iv8 and the values 1 to 5. Changing one group never touches the other group's
        // indicators.
        cs0_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
                if (read_times != 1) {
                    AppPrefs.setWordRdCs(WordRdSettingsActivity.this, 1);
                    iv0.setImageResource(MenuRes.RADIO_SELECTED);
                    iv5.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv6.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv7.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv8.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        cs1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
                if (read_times != 2) {
                    AppPrefs.setWordRdCs(WordRdSettingsActivity.this, 2);
                    iv0.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv5.setImageResource(MenuRes.RADIO_SELECTED);
                    iv6.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv7.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv8.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        cs2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
                if (read_times != 3) {
                    AppPrefs.setWordRdCs(WordRdSettingsActivity.this, 3);
                    iv0.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv5.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv6.setImageResource(MenuRes.RADIO_SELECTED);
                    iv7.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv8.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        cs3_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
                if (read_times != 4) {
                    AppPrefs.setWordRdCs(WordRdSettingsActivity.this, 4);
                    iv0.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv5.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv6.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv7.setImageResource(MenuRes.RADIO_SELECTED);
                    iv8.setImageResource(MenuRes.RADIO_UNSELECTED);
                }
            }
        });

        cs4_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                read_times = AppPrefs.getWordRdCs(WordRdSettingsActivity.this);
                if (read_times != 5) {
                    AppPrefs.setWordRdCs(WordRdSettingsActivity.this, 5);
                    iv0.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv5.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv6.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv7.setImageResource(MenuRes.RADIO_UNSELECTED);
                    iv8.setImageResource(MenuRes.RADIO_SELECTED);
                }
            }
        });
    }
}
