package com.calvovo.module_baike.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the wiki (encyclopediasTemplateCode: jbxx basic info, jyjl education, gzjl career,
 * cjry achievements, shhd activities, zyyk important moments, rwpj evaluation) with its entries,
 * which the holders read as BaseWikiBean of the section's kind.
 */
public class WikiDetailParentBean implements Serializable, NotProGuard {

    public String encyclopediasTemplateCode;
    public boolean isExampleData;
    public List<Object> userEncyclopediasOutputList;
}
