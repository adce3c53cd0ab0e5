// Stands in for CombineBitmap's grid layout of member avatars.
package com.othershe.combinebitmap.layout;

public class WechatLayoutManager {
}
