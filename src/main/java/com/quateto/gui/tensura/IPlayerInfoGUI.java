package com.quateto.gui.tensura;

import com.quateto.database.playerInfo.PlayerGachaInfo;

/**
 * A screen that shows the player's gacha data and redraws it when the server sends a new copy.
 */
public interface IPlayerInfoGUI {
    /**
     * newInfo is the copy just received from the server and replaces what the screen showed.
     */
    void updatePlayerInfo(PlayerGachaInfo newInfo);
}
