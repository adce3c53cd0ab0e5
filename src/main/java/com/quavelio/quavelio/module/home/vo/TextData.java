/*
 * Produces sample data: random image URLs, random avatar resource ids, numbered strings and a
 * sorted list of users. Each random method creates a new Random on every call.
 */
package com.quavelio.quavelio.module.home.vo;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 用来生成数据
 */
public class TextData {
    /**
     * Four remote image URLs; getImage draws only from the first two.
     */
    public static String[] image = {
            "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2244727020,139415594&fm=26&gp=0.jpg",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fa0.att.hudong.com%2F52%2F62%2F31300542679117141195629117826.jpg&refer=http%3A%2F%2Fa0.att.hudong.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655123&t=401722b2fc16c04bf74e9584a4b5ab3f",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fawb.img.xmtbang.com%2Fimg%2Fuploadnew%2F201506%2F06%2Fb7b7917e604544ccafff7af8f9abccbf.jpg&refer=http%3A%2F%2Fawb.img.xmtbang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655177&t=7fe4705a01266bfc23911a13007ef794",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20190530%2F11%2F1559186561-CrujemOyHp.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655199&t=d9a7c4a2b5ba78c39fe2c99a1aea410f"};

    /**
     * Four avatar drawable resource ids, boxed so getImageHead can return them as Integer.
     */
    public static Integer[] image2 = {
            R.mipmap.default_avatar_set_up,
            R.mipmap.default_avatar_set_up_blue,
            R.mipmap.default_avatar_set_up_orange,
            R.mipmap.default_avatar_set_up_pink
    };

    public static String getImage() {
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the result is always image[0] or image[1], and image[2]
        // and image[3] are never picked here.
        return image[random.nextInt(2)];
    }
    public static Integer getImageHead() {
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so image2[3] is never returned by this method.
        return image2[random.nextInt(3)];
    }

    /**
     * Builds size strings numbered from 0. For example, size 3 gives "第0条数据", "第1条数据" and "第2条数据",
     * while size 0 or less skips the loop and returns an empty list.
     */
    public static List<String> getTextData(int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add("第" + i + "条数据");
        }
        return list;
    }


    /**
     * Builds 35 users that all share the same second argument. The names mix Chinese characters,
     * Latin letters in upper and lower case, and names that start with '#' or '@', which exercises
     * how the sort handles symbols and mixed scripts. Some of the names repeat.
     */
    public static List<User> initData() {
        List<User> mList = new ArrayList<>() ;
        User firendsBean = new User("陈","12345678");
        User firendsBean1 = new User("赵","12345678");
        User firendsBean2 = new User("南","12345678");
        User firendsBean3 = new User("司徒","12345678");
        User firendsBean4 = new User("李","12345678");
        User firendsBean5 = new User("Y","12345678");
        User firendsBean6 = new User("C","12345678");
        User firendsBean7 = new User("吴","12345678");
        User firendsBean8 = new User("钱","12345678");
        User firendsBean9 = new User("蔡","12345678");
        User firendsBean10 = new User("许","12345678");
        User firendsBean11 = new User("沈","12345678");
        User firendsBean12 = new User("吴","12345678");
        User firendsBean13 = new User("邱","12345678");
        User firendsBean14 = new User("A","12345678");
        User firendsBean15 = new User("#奇怪符号","12345678");
        User firendsBean16 = new User("@神奇符号","12345678");
        User firendsBean17 = new User("s","12345678");
        User firendsBean18 = new User("孙","12345678");
        User firendsBean19 = new User("周","12345678");
        User firendsBean20 = new User("A郑","12345678");
        User firendsBean21 = new User("王","12345678");
        User firendsBean22 = new User("黄","12345678");
        User firendsBean23 = new User("弟","12345678");
        User firendsBean24 = new User("浩","12345678");
        User firendsBean25 = new User("BA郑","12345678");
        User firendsBean26 = new User("应","12345678");
        User firendsBean27 = new User("徐","12345678");
        User firendsBean28 = new User("刘","12345678");
        User firendsBean29 = new User("弟","12345678");
        User firendsBean30 = new User("浩","12345678");
        User firendsBean31 = new User("胡","12345678");
        User firendsBean32 = new User("胡","12345678");
        User firendsBean33 = new User("修","12345678");
        User firendsBean34 = new User("秀","12345678");


        // The first pass adds all 35 users in the order they were created.
        mList.add(firendsBean);
        mList.add(firendsBean1);
        mList.add(firendsBean2);
        mList.add(firendsBean3);
        mList.add(firendsBean4);
        mList.add(firendsBean5);
        mList.add(firendsBean6);
        mList.add(firendsBean7);
        mList.add(firendsBean8);
        mList.add(firendsBean9);
        mList.add(firendsBean10);
        mList.add(firendsBean11);
        mList.add(firendsBean12);
        mList.add(firendsBean13);
        mList.add(firendsBean14);
        mList.add(firendsBean15);
        mList.add(firendsBean16);
        mList.add(firendsBean17);
        mList.add(firendsBean18);
        mList.add(firendsBean19);
        mList.add(firendsBean20);
        mList.add(firendsBean21);
        mList.add(firendsBean22);
        mList.add(firendsBean23);
        mList.add(firendsBean24);
        mList.add(firendsBean25);
        mList.add(firendsBean26);
        mList.add(firendsBean27);
        mList.add(firendsBean28);
        mList.add(firendsBean29);
        mList.add(firendsBean30);
        mList.add(firendsBean31);
        mList.add(firendsBean32);
        mList.add(firendsBean33);
        mList.add(firendsBean34);
        // The second pass adds users 19 through 34 again as the same instances, not copies. The
        // list therefore holds 35 + 16 = 51 entries, and each of those 16 objects appears twice.
        mList.add(firendsBean19);
        mList.add(firendsBean20);
        mList.add(firendsBean21);
        mList.add(firendsBean22);
        mList.add(firendsBean23);
        mList.add(firendsBean24);
        mList.add(firendsBean25);
        mList.add(firendsBean26);
        mList.add(firendsBean27);
        mList.add(firendsBean28);
        mList.add(firendsBean29);
        mList.add(firendsBean30);
        mList.add(firendsBean31);
        mList.add(firendsBean32);
        mList.add(firendsBean33);
        mList.add(firendsBean34);
        // This needs User to be Comparable and uses its compareTo. The list is sorted in place and
        // returned. Collections.sort is stable, so entries that compare equal, such as two
        // references to one user, keep their insertion order.
        Collections.sort(mList); //按首字母排序
        return mList;
    }

}
