/*
 * Declares insert, delete, update and read-all for repeat-rule rows; the three insert overloads
 * take one row, an array or a list, and queryAll takes no filter.
 */
package com.calvovo.lib_qccommon.native_java.db.dao;

import com.calvovo.lib_qccommon.native_java.db.model.RepeatRuleDO;

import java.util.List;

/**
 * Room DAO of the `repeatRule` table (implemented by RepeatRuleDao_Impl).
 */
public interface RepeatRuleDao {
    void insert(RepeatRuleDO repeatRule);

    void insert(RepeatRuleDO... repeatRules);

    void insert(List<? extends RepeatRuleDO> repeatRuleList);

    void delete(RepeatRuleDO repeatRule);

    void update(RepeatRuleDO repeatRule);

    List<RepeatRuleDO> queryAll();
}
