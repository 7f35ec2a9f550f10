/*
 * Declares one event passing a Post and another passing an int index.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.Post;

public interface SelectCallback  {
    void onSelectModel(Post model);

    void onSelectIndex(int index);
}
