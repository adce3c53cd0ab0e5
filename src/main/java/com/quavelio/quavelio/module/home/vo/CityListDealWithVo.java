/*
 * Holds city entries that sort by a head letter, which each entry computes from its name when it
 * is built. Entries whose letter is '#' sort after all others.
 */
package com.quavelio.quavelio.module.home.vo;

import androidx.annotation.NonNull;

import com.quavelio.quavelio.module.greendaos.entity.EntityIml;

import java.util.List;

import app.config.util.HeadLetterUtils;

public class CityListDealWithVo {
    public List<ListBean> list;


    public static class ListBean implements Comparable, EntityIml {

        public String city_name;
        public String adcode;
        public char headLetter;/** 首字母 **/
        public String headLetterStr;/** 首字母 **/

        public ListBean(String mName, String mAdcode) {
            city_name = mName;
            adcode = mAdcode;
            // The letter is computed once here, so changing city_name later leaves headLetter and
            // headLetterStr as they were.
            headLetter = HeadLetterUtils.getHeadLetter(mName);
            headLetterStr = String.valueOf(headLetter);
        }


        public char getHeadLetter() {
            return headLetter;
        }

        /** '#' 开头的排在最后 */
        @Override
        public int compareTo(@NonNull Object o) {
            if (o instanceof ListBean) {
                ListBean mListBean = (ListBean) o;
                // A '#' entry gives 1 against any other letter and 0 against another '#', which
                // puts it at the end.
                if (getHeadLetter() == '#') {
                    if (mListBean.getHeadLetter() == '#') {
                        return 0;
                    } else {
                        return 1;
                    }
                } else if (mListBean.getHeadLetter() == '#'){
                    return -1;
                } else {
                    // Other letters compare by char value. 'B' against 'D' gives -1 and 'D'
                    // against 'B' gives 1. Two names with the same letter give 0, so this method
                    // does not order them.
                    if (mListBean.getHeadLetter() > getHeadLetter()) {
                        return -1;
                    } else if (mListBean.getHeadLetter() == getHeadLetter()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            } else {
                // Comparing with any object that is not a ListBean throws.
                throw new ClassCastException();
            }
        }
    }
}
