/*
 * Builds a dialog with year, month and optional day pickers that never let the selection pass a
 * configured latest year and month. The Builder holds the starting selection and the limits.
 * create inflates the layout, sets the picker ranges, and adds change listeners that recompute the
 * month cap and the number of days. The confirm and cancel buttons report to the listener and then
 * dismiss the dialog. The starting year and month are passed in one below their shown values, and
 * create adds the one back.
 */
package com.branetra.jxf.widget.TimePicker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.branetra.jxf.R;

import java.util.Calendar;

/**
 * 年月(日)选择对话框
 */
public class DatePickerDialog extends Dialog {
    /**
     * Lowest year on offer, unless the starting year is earlier; in that case the starting year
     * becomes the lowest.
     */
    private static final int MIN_YEAR = 2000;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private OnDateSelectedListener mListener;
        //调用方传入 年-1、月-1
        private int mSelectYear = DateUtil.getYear() - 1;
        /**
         * Zero-based month; the default 0 shows January once create adds one.
         */
        private int mSelectMonth;
        /**
         * Defaults to the current year, so by default no future year is offered.
         */
        private int mMaxYear = DateUtil.getYear();
        /**
         * Caps months only within mMaxYear; 12 means no cap.
         */
        private int mMaxMonth = 12;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Pass the year minus one, because create adds one: passing 2024 shows 2025, unless that
         * is past mMaxYear.
         */
        public Builder setSelectYear(int year) {
            mSelectYear = year;
            return this;
        }

        /**
         * Zero-based: passing 4 shows May.
         */
        public Builder setSelectMonth(int month) {
            mSelectMonth = month;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            mMaxYear = maxYear;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            mMaxMonth = maxMonth;
            return this;
        }

        //showDay：是否显示日
        public Dialog create(final boolean showDay) {
            final DatePickerDialog dialog = new DatePickerDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_picker, null);
            final NumberPicker npYear = (NumberPicker) view.findViewById(R.id.npYear);
            final NumberPicker npMonth = (NumberPicker) view.findViewById(R.id.npMonth);
            final NumberPicker npDay = (NumberPicker) view.findViewById(R.id.npDay);

            // The default mSelectYear is the current year minus 1, so this gives the current year;
            // a start past mMaxYear is pulled back to mMaxYear.
            int year = Math.min(mSelectYear + 1, mMaxYear);
            // Lowering the minimum for an early start year stops setValue from clamping it up to
            // MIN_YEAR.
            npYear.setMinValue(Math.min(MIN_YEAR, year));
            npYear.setMaxValue(mMaxYear);
            npYear.setValue(year);
            npMonth.setMinValue(1);
            // The month cap applies only when the starting year is the latest year.
            npMonth.setMaxValue(year == mMaxYear ? mMaxMonth : 12);
            // Clamps the shown month into 1..cap; for example, mSelectMonth 11 in the latest year
            // with mMaxMonth 6 shows 6.
            npMonth.setValue(Math.max(1, Math.min(mSelectMonth + 1, npMonth.getMaxValue())));
            if (showDay) {
                npDay.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvDayUnit).setVisibility(View.VISIBLE);
                // updateDays returns early unless the day picker is visible, so this call must
                // come after the visibility change or the day range is never set.
                updateDays(npYear, npMonth, npDay);
                npDay.setMinValue(1);
            }

            // NumberPicker pulls its current value down when its max drops below it, so the month
            // stays valid. The days are then recomputed for the new year, for example a leap-year
            // February.
            npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // 最大年份内月份不超过最大月份
                    npMonth.setMaxValue(newVal == mMaxYear ? mMaxMonth : 12);
                    updateDays(npYear, npMonth, npDay);
                }
            });
            npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDays(npYear, npMonth, npDay);
                }
            });

            view.findViewById(R.id.btnDateSure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With days hidden, the first of the month is reported.
                    int day = showDay ? npDay.getValue() : 1;
                    if (mListener != null) {
                        // Reports the real year, the month as 1-12 and the day.
                        mListener.onDateSelected(new int[]{npYear.getValue(), npMonth.getValue(), day});
                    }
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.btnDateCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        //日的范围随年月变化
        private void updateDays(NumberPicker npYear, NumberPicker npMonth, NumberPicker npDay) {
            // Lets the listeners call this without checking whether days are shown.
            if (npDay.getVisibility() != View.VISIBLE) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Clearing the fields leaves only the year, month and day set, so the current time of
            // day has no effect on the month length.
            calendar.clear();
            // Calendar months are zero-based; for example, picker 2024 and 2 gives February 2024,
            // whose actual maximum is 29.
            calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
            npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public interface OnDateSelectedListener {
        /**
         * dates holds year, month (1-12) and day, in that order.
         */
        void onDateSelected(int[] dates);

        void onCancel();
    }
}
