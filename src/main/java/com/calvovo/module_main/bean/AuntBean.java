package com.calvovo.module_main.bean;

/**
 * Reply of /base/aunt/nextAuntVoBegin (the next period's start and length). No caller reads its
 * fields.
 */
public class AuntBean {
}
