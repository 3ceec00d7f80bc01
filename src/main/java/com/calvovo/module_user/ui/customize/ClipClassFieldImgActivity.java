package com.calvovo.module_user.ui.customize;

import com.calvovo.module_user.ui.personmessage.ClipHeadImgActivity;

/**
 * Crops a classify background for the schedule drawer: the same crop screen as the avatar's,
 * with the frame's height / width given by the extra "rate".
 */
public class ClipClassFieldImgActivity extends ClipHeadImgActivity {
}
