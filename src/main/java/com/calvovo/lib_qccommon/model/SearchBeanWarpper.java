/*
 * Wraps the book row type; the outer class holds nothing itself. SearchBookItemBean is read-only
 * and reports a fixed item type, so a multi-type list adapter can choose its book layout from it.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Books found by the search.
 */
public class SearchBeanWarpper implements Serializable, NotProGuard {

    /**
     * A book of the reading applet; a row of the search list (type 6).
     */
    public static class SearchBookItemBean implements MultiItemEntity, Serializable, NotProGuard {
        private String id;
        private String name;
        private String author;
        private String publisher;
        private String coverImg;
        /**
         * The note attached to the book, null unless set.
         */
        private NoteItemBean note;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public NoteItemBean getNote() {
            return note;
        }

        /**
         * Returns 6 whatever the fields hold, so every book row gets the same view type. It has to
         * stay distinct from the other row types of the same list, such as 4 for repayment rows.
         */
        @Override
        public int getItemType() {
            return 6;
        }
    }
}
