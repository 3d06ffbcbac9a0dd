// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.model.UpdateParser (the real
// plugin is not served): turns the check reply's body into an Update (null: no update).
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update parse(String response);
}
