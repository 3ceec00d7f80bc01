/*
 * Gson type token for a String-to-Boolean map that keeps a reference to a HomeActivity.
 */
package com.calvovo.module_main.ui.main;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class TrackerSwitchMapToken extends TypeToken<Map<String,Boolean>>{

            final HomeActivity homeActivity;

            TrackerSwitchMapToken(HomeActivity homeActivity){
                this.homeActivity= homeActivity;
            }
        }
