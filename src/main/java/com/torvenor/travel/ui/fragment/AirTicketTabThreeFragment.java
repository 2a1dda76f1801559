package com.torvenor.travel.ui.fragment;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The multi-leg search tab: only its view binding names it and nothing opens it, so it holds just
 * the bound views.
 */
public class AirTicketTabThreeFragment {
    LinearLayout airTicketMultipleList;
    CardView airTicketMultipleListFooterView;
    Button airTicketOneBtnSearch;
}
