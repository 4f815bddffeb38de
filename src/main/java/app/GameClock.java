/*
 * Runs a picture puzzle on a full-screen canvas. A level image is cut into a square grid of 3, 4
 * or 5 cells per side and laid out in one of four fixed scrambled orders. The player presses one
 * cell and releases on another to swap their tiles, until the numbers in tiles read 1..n row by
 * row. Calls run in order: loadLevelImage, then setup (which sizes the grid and builds the
 * TiledLayer and cursor Sprite from the image), then start or shuffleBoard. Each swap updates the
 * layer, the tiles array and the sprite's frame sequence together, then checkComplete scores the
 * level. Most state lives in static fields; the running, paused, complete, finished and
 * showingOptions flags decide what paint draws and what each soft key does.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.Ui;

public final class GameClock extends Canvas {
    /* Fields */
    public GameCanvas owner;
    private OptionsCanvas optionsCanvas;

    /**
     * Board size selector: setup maps 0, 1 and 2 to 3, 4 and 5 cells per side, and the value also
     * enters the score and the shuffle pattern cycle.
     */
    public static int option = 0;
    /**
     * Swap rule: 0 lets any two cells swap, 1 and 2 only cells touching by side or corner; 1 also
     * prints each tile's number over the board.
     */
    public static int mode = 0;

    private int cellHeight = 0;
    /**
     * Row-major cell indexes of the last press and release; -1 means no cell is held, and every
     * release sets both back to -1.
     */
    public int releaseCell = 0, pressCell = -1;
    /**
     * shuffleCount picks which fixed order shuffleBoard lays out; reset and each new level advance
     * it.
     */
    private static int cellWidth = 0, shuffleCount = 0;
    public static int level = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    private static int rows = 0;
    private static int cols = 0;
    /**
     * Vertical offset of the board below the header text; layer positioning, grid lines and
     * pointer hit tests all add it.
     */
    private static int boardTop = 60;
    private static int reserved = 0;
    /**
     * Last drag point; paint places the cursor sprite's reference pixel here.
     */
    static int dragX = 0;
    static int dragY = 0;
    private static int cellCount = 1;

    private Image boardImage;
    private Image buttonImage;
    private Image prevButtonImage;
    private static TiledLayer boardLayer;
    private static Sprite cursorSprite;

    private boolean dragging = false;

    /**
     * tiles[row][col] holds the 1-based image tile now in that cell, matching what the TiledLayer
     * shows; the puzzle is solved when these read 1..n in row-major order.
     */
    public static int[][] tiles;
    /**
     * Starting arrangement of the current level, used to restart it and to tell saveProgress
     * whether the player has moved anything.
     */
    public static int[][] savedTiles;

    /**
     * running, paused and complete together select the screen in paint and the soft key actions;
     * with shuffleEnabled false, shuffleBoard keeps the current tiles, which is how a paused game
     * resumes without a new layout.
     */
    public static boolean running = false,
            paused = false,
            stopped = false,
            complete = false,
            shuffleEnabled = true;

    /**
     * Set once the last level is passed; switches paint to the final congratulations screen.
     */
    static boolean finished = false;

    private Timer timer;

    /**
     * Elapsed time of the current level, advanced by tick and cleared when a level starts or is
     * solved; score keeps adding up across levels until reset.
     */
    public static int minutes = 0,
            seconds = 0,
            hours = 0, score = 0;

    /**
     * While showingOptions is true the pause menu covers the board, presses go to the menu list,
     * and the timer stays stopped.
     */
    public static boolean pendingSave = false, showingOptions = false;

    private boolean wasHidden;

    /**
     * Grid and cell sizes used by the pointer hit tests; setup fills them.
     */
    private int touchCellWidth = 0,
            touchCellHeight = 0,
            touchRows = 0,
            touchCols = 0;

    public static String secondsText = "", minutesText = "", hoursText = "", timeText = "";

    public static boolean outOfMemory = false;

    /**
     * Last pointer position, which paint uses to highlight a soft key; negative values lie off
     * screen, so nothing shows as pressed.
     */
    private int pointerX = -10;
    private int pointerY = -10;

    /**
     * When true, a release is handled as a left soft key tap wherever it lands.
     */
    public static boolean tapOverride;

    public static boolean inMenu = false, useSubMenuImages = false,
            hintVisible = false, hintShown = false, flashing = false;

    public static int moveCount = 0, moves = 0, tickCount = 0, penalty = 0, elapsed = 0,
            startCol = 0, startRow = 0, endCol = 0, endRow = 0;

    /**
     * Switches to full-screen mode, then stores the canvas size in the static screen fields that
     * paint and the hit tests use.
     */
    public GameClock(GameCanvas owner) {
        this.owner = owner;

        setFullScreenMode(true);
        optionsCanvas = new OptionsCanvas(this);

        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    /**
     * Begins play: shuffleBoard lays out a new order if shuffleEnabled is set, otherwise it only
     * redraws the layer from tiles; then the clock resumes.
     */
    public void start() {
        running = true;
        paused = false;
        shuffleBoard();
        startTimer();
    }

    /**
     * Runs when the canvas becomes visible again; after a hide it restarts the clock, unless the
     * pause menu is open, since that menu keeps time stopped.
     */
    public void showNotify() {
        if (wasHidden) {
            if (showingOptions) {
                stopTimer();
            } else {
                startTimer();
            }
        } else {
            wasHidden = false;
        }
        GameCanvas.paused = false;
        if (Ui.isActive()) {
            owner.startTimer();
        }
    }

    /**
     * Stops the clock while the canvas is off screen so hidden time is not counted, and marks the
     * owner paused.
     */
    public void hideNotify() {
        wasHidden = true;
        stopTimer();
        GameCanvas.paused = true;
        if (Ui.isActive() && !Ui.isHidden()) {
            owner.stopTimer();
        }
    }

    public void sizeChanged(int w, int h) {

    }

    /**
     * Draws one screen chosen by the flags: play, start or pause, level complete, or all levels
     * finished. When Ui.isActive() is true, it then lays out and draws the Ui controls.
     */
    public void paint(Graphics g) {
        // The game is drawn only when the width is 360 or the height is 640; any other size gets
        // the portrait warning instead.
        if (getWidth() == 360 || getHeight() == 640) {
            g.setFont(GameCanvas.smallFont);

            // black out the top half of the screen
            g.setColor (0);
            g.fillRect (0, 0, screenWidth, screenHeight / 2);

            if (!finished) {
                if (!complete) {
                    // Play screen: the scrambled layer, grid lines, drag feedback, the menu or
                    // soft keys, and a header with level and time.
                    if (running && !paused) {
                        // draw screen with playfield

                        // set the layer to the middle of the screen
                        boardLayer.setPosition(0, boardTop);

                        // display the layer
                        boardLayer.paint(g);

                        // go ahead and draw any lines on top of the tiles
                        for (int i = 1; i < cols; i++) {
                            // Both line sets loop over cols because setup makes the board square;
                            // on 4x4, i runs 1..3, drawing three vertical and three horizontal
                            // lines.
                            g.drawLine(i * cellWidth, boardTop, i * cellWidth + 1, screenHeight);
                            g.drawLine(0, boardTop + (cellHeight * i), screenWidth, boardTop + (cellHeight * i));
                        }

                        // While a finger moves, the pressed cell is blanked and its picture
                        // follows the finger as the cursor sprite.
                        if (dragging) {
                            g.drawImage(ImageAssets.frame, 0, -40, Graphics.TOP | Graphics.LEFT);

                            g.setFont(GameCanvas.boldFont);
                            g.setColor(0, 0, 0);
                            g.setColor(255, 255, 255);

                            for (int i = 0; i < (rows * cols); i++) {
                                // display pressed tile (draw on top of frame)
                                if (pressCell == i) {
                                    // Row is pressCell / rows and column is i % rows; for example,
                                    // cell 7 on 3x3 is row 2, column 1.
                                    g.setColor(0);
                                    int y = (pressCell / rows);

                                    if (prevButtonImage != null) {
                                        g.drawImage(prevButtonImage, (i % rows) * cellWidth, boardTop + (y * cellHeight), Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        g.fillRect((i % rows) * cellWidth, boardTop + (y * cellHeight), cellWidth, cellHeight);
                                    }
                                }
                            }

                            // setFrame takes an index into the frame sequence, which lists each
                            // cell's image frame in row-major order, so frame pressCell is the
                            // picture now in the pressed cell. The bound check skips the sprite
                            // when pressCell is -1. With the default reference pixel, the tile's
                            // top-left corner follows the finger.
                            if ((pressCell >= 0) && (pressCell < cursorSprite.getFrameSequenceLength())) {
                                cursorSprite.setRefPixelPosition(dragX, dragY);
                                cursorSprite.setFrame(pressCell);
                                // display the cursor sprite
                                cursorSprite.paint(g);
                            }

                        }

                        // Mode 1 prints each cell's tile number in green at the top centre of the
                        // cell.
                        if (mode == 1) {
                            g.setColor(0, 255, 0);
                            for (int i = 0; i < rows; i++) {
                                for (int j = 0; j < cols; j++) {
                                    int tile = tiles[i][j];
                                    String tileString = "" + tile;
                                    g.drawString(tileString, (j * cellWidth) + (cellWidth / 2), boardTop + (i * cellHeight), Graphics.TOP | Graphics.LEFT);
                                }

                            }
                        }

                        // The left key reads Options during play; with the pause menu open only
                        // Back is labelled, and the menu list is drawn over the board.
                        if (!showingOptions) {
                            drawButtons(g, "Options", "Image");
                        } else if (showingOptions) {
                            drawButtons(g, " ", "Back");
                            owner.playScreen.menuList.draw(g);
                        }
                        System.out.println("---isComplete===/" + complete);

                        // Each part is padded to two digits, so 1 h 5 min 42 s reads 01:05:42;
                        // hours above 99 print more digits.
                        if (seconds <= 9) {

                            secondsText = "0" + seconds;
                        } else {
                            secondsText = "" + seconds;
                        }
                        if (minutes <= 9) {
                            minutesText = "0" + minutes;
                        } else {
                            minutesText = "" + minutes;
                        }

                        if (hours <= 9) {
                            hoursText = "0" + hours;
                        } else {
                            hoursText = "" + hours;
                        }

                        timeText = hoursText + ":" + minutesText + ":" + secondsText;
                        System.out.println("time=============" + timeText);
                        g.setColor(255, 255, 255);
                        g.setFont(TextStyles.plainMediumFont);
                        // The level number is shown only for the built-in level sequence, not for
                        // an image picked from the menu.
                        if(!MenuCanvas.menuReset) {
                            g.drawString("Level: " + (GameClock.level + 1), 10, 2, Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawString(timeText, getWidth() - 5, 2, Graphics.TOP | Graphics.RIGHT);
                        g.setFont(GameCanvas.smallFont);
                    } else if (!running && !paused) {
                        // draw completed picture
                        // called at game start
                        // or at the end of the level

                        drawBoard(g);
                        // Not running and not paused: before a level starts, the solved picture is
                        // shown with Start and Back.
                        drawButtons(g, "Start", "Back");
                    } else if (!running || paused) {
                        // draw paused screen
                        drawBoard(g);
                        // Paused: drawBoard overwrites the layer with the solved order, which is
                        // why resuming goes through shuffleBoard to copy tiles back into the
                        // layer.
                        drawButtons(g, "", "Back");
                    }
                    System.out.println("-------INSIDE PAINT-----------");
                } else if (complete) {
                    // draw Transition Screen here

                    g.setFont(GameCanvas.smallFont);

                    // set the layer to the middle of the screen
                    boardLayer.setPosition(0, boardTop);

                    // display the layer
                    boardLayer.paint(g);

                    g.setColor(255, 255, 255);
                    g.setFont(GameCanvas.boldFont);
                    // The panel is one small-font line tall per completion message; with boardTop
                    // 60 on a 640 high screen it starts at y 350.
                    g.fillRoundRect(0, boardTop / 2 + screenHeight / 2, screenWidth, GameCanvas.smallFont.getHeight() * MenuLabels.completionMessages.length, 20, 20);
                    g.setColor(0);
                    // Levels run 0..4, so before level 4 the panel asks Yes or No to continue, and
                    // on level 4 it offers Submit.
                    if (level < 4) {
                        for (int i = 0; i < MenuLabels.completionMessages.length; i++) {
                            g.drawString(MenuLabels.completionMessages[i], screenWidth / 2, boardTop / 2 + screenHeight / 2 + i * GameCanvas.smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                        }
                    } else {
                        for (int i = 0; i < MenuLabels.congratsMessages.length; i++) {
                            g.drawString(MenuLabels.congratsMessages[i], screenWidth / 2, boardTop / 2 + screenHeight / 2 + i * GameCanvas.smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                        }
                    }

                    if (level < 4) {
                        drawButtons(g, "Yes", "No");
                    } else {
                        drawButtons(g, " ", "Submit");
                    }

                    g.setFont(GameCanvas.smallFont);
                }
            } else {
                // All levels passed: the same panel with the congratulations lines and only Submit
                // on the right key, which saves and checks the score.
                g.setFont(GameCanvas.smallFont);

                // set the layer to the middle of the screen
                boardLayer.setPosition(0, boardTop);

                // display the layer
                boardLayer.paint(g);

                g.setFont(GameCanvas.boldFont);
                g.setColor(255, 255, 255);
                g.fillRoundRect(0, boardTop / 2 + screenHeight / 2, screenWidth, GameCanvas.smallFont.getHeight() * MenuLabels.completionMessages.length, 20, 20);
                g.setColor(0);
                for (int i = 0; i < MenuLabels.completionMessages.length; i++) {
                    g.drawString(MenuLabels.congratsMessages[i], screenWidth / 2, boardTop / 2 + screenHeight / 2 + i * GameCanvas.smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                }
                drawButtons(g, "", "Submit");

                g.setFont(GameCanvas.smallFont);
            }
        } else {
            // the screen size is not supported, show a warning instead of the game
            ImageAssets.drawPortraitWarning(g, getWidth(), getHeight());
            return;
        }

        // Lays out and draws the Ui controls; the band the pointer is in decides which of the left
        // or right pressed flags is set.
        if (Ui.isActive()) {
            Ui.layout(getWidth(), getHeight(), Ui.getSize() - 17, getHeight() - 5 - ImageAssets.softKeyBar.getHeight());
            Ui.setSize(Ui.getWidth(), 38);
            Ui.setPosition(Ui.getX(), 40);
            if (Ui.isLeftVisible()) {
                Ui.layout(getWidth(), getHeight(), Ui.getSize() - 17, getHeight() - 3 - ImageAssets.softKeyBar.getHeight());
                Ui.drawLeft(g);
            }
            if (Ui.isRightVisible()) {
                Ui.layout(getWidth(), getHeight(), Ui.getSize() - 17, 587);
                Ui.drawRight(g);
            }
            if (((pointerX >= 0) && (pointerX <= getWidth()) && ((pointerY >= (ImageAssets.icon.getHeight() - 12)) && (pointerY <= (ImageAssets.icon.getHeight() + Ui.getSize() - 12))))) {
                if (Ui.isLeftVisible()) {
                    Ui.setLeftPressed(true);
                    Ui.setRightPressed(false);
                }
            } else if ((pointerX >= 0) && (pointerX <= getWidth()) && ((pointerY >= getHeight() - (ImageAssets.softKeyBar.getHeight() + Ui.getButtonHeight())) && (pointerY <= getHeight() - ImageAssets.softKeyBar.getHeight()))) {
                Ui.setLeftPressed(false);
                Ui.setRightPressed(true);
            }
        }
    }

    /**
     * Reloads the stored scores and opens name entry when the current total beats any one of them;
     * an exception just skips name entry.
     */
    private void checkScore() {
        try {
            boolean isBigger = false;
            owner.saveState.loadScores();

            for (int i = 0; i < RecordManager.scores.length; i++) {
                if (score > RecordManager.scores[i]) {
                    isBigger = true;
                    break;
                }
            }

            if (isBigger) {
                owner.saveState.showNameEntry();
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Advances the clock one second with carries, so 0 h 59 min 59 s becomes 1 h 0 min 0 s; hours
     * have no upper limit.
     */
    public static void tick() {
        seconds++;
        if (seconds > 59) {
            minutes++;
            seconds = 0;
        }
        if (minutes > 59) {
            hours++;
            minutes = 0;
        }
    }

    /**
     * Shows the solved picture by rewriting every layer cell; tiles is not touched, so the
     * player's arrangement survives and shuffleBoard can copy it back.
     */
    private void drawBoard(Graphics g) {
        try {
            // show the tiles in their solved order
            fillBoardSequential();

            // set the layer to the middle of the screen
            boardLayer.setPosition(0, boardTop);

            // display the layer
            boardLayer.paint(g);
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * TiledLayer tile indexes start at 1 (0 is empty), so cells get 1..n row by row, the whole
     * image in place; 3x3 gives 1 2 3 / 4 5 6 / 7 8 9.
     */
    private static void fillBoardSequential() {
        try {
            int cell = 1;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    boardLayer.setCell(j, i, cell);
                    cell++;
                }
            }
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Lays out one of four fixed scrambles, chosen by shuffleCount, into both tiles and
     * savedTiles, then copies tiles into the layer and rebuilds the cursor sprite's frame
     * sequence. With shuffleEnabled false only the copy runs. Needs setup first; an exception is
     * printed and the method returns.
     */
    public static void shuffleBoard() {
        try {
            int cell = 0;
            cellCount = 1;
            int[] sequence = new int[(rows) * (cols)];

            if (shuffleEnabled) {
                // Wraps the pattern counter: sizes 3 and 4 use patterns 0 and 1, size 5 uses 0 to
                // 3. For example, option 0 with shuffleCount 2 starts over at 0, and option 2 with
                // 4 does too.
                if ((shuffleCount > 1) && ((option == 0) || (option == 1))) {
                    shuffleCount = 0;
                } else if ((shuffleCount > 3) && (option == 2)) {
                    shuffleCount = 0;
                }
                if (shuffleCount == 0) {
                    // descending values from the top left, row by row
                    cell = rows * cols;
                    // On 3x3 this gives 9 8 7 / 6 5 4 / 3 2 1.
                    for (int i = 0; i < rows; i++) {
                        for (int j = 0; j < cols; j++) {
                            tiles[i][j] = cell;
                            savedTiles[i][j] = cell;
                            cellCount++;
                            cell--;

                        }
                    }
                } else if (shuffleCount == 1) {
                    // ascending values down each column
                    cell = 1;
                    // Writing tiles[j][i] transposes the fill, which stays inside the arrays only
                    // because the board is square; 3x3 gives 1 4 7 / 2 5 8 / 3 6 9.
                    for (int i = 0; i < rows; i++) {
                        for (int j = 0; j < cols; j++) {
                            tiles[j][i] = cell;
                            savedTiles[j][i] = cell;
                            cellCount++;
                            cell++;

                        }
                    }
                } else if (shuffleCount == 2) {
                    // ascending values from the top right, right to left along each row
                    cell = 1;
                    // On 3x3 this gives 3 2 1 / 6 5 4 / 9 8 7.
                    for (int i = 0; i < rows; i++) {
                        for (int j = cols - 1; j >= 0; j--) {
                            tiles[i][j] = cell;
                            savedTiles[i][j] = cell;
                            cellCount++;
                            cell++;

                        }
                    }
                } else if (shuffleCount == 3) {
                    // ascending values from the bottom left, row by row upwards
                    cell = 1;
                    // On 3x3 this gives 7 8 9 / 4 5 6 / 1 2 3.
                    for (int i = rows - 1; i >= 0; i--) {
                        for (int j = 0; j < cols; j++) {
                            tiles[i][j] = cell;
                            savedTiles[i][j] = cell;
                            cellCount++;
                            cell++;

                        }
                    }
                }
            }


            // Runs even when shuffleEnabled is false, so resuming from pause restores the player's
            // tiles after drawBoard showed the solved picture.
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    boardLayer.setCell(j, i, tiles[i][j]);

                    // Frame k is the tile at row-major cell k, whichever pattern filled the board.
                    sequence[i * cols + j] = tiles[i][j] - 1;
                }
            }
            // The minus one maps layer tiles 1..n to Sprite frames 0..n-1, since Sprite frames
            // count from zero.
            cursorSprite.setFrameSequence(sequence);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Draws the soft key bar in two halves, with bString centred on the left half and fString on
     * the right; a half shows its pressed image while the pointer is inside it. If both strings
     * are empty, no bar is drawn.
     */
    private void drawButtons(Graphics g, String bString, String fString) {
        g.drawImage(ImageAssets.frame, 0, -40, Graphics.TOP | Graphics.LEFT);

        g.setFont(GameCanvas.boldFont);
        g.setColor(0, 0, 0);

        g.setColor(255, 255, 255);

        g.setFont(TextStyles.boldLargeFont);

        g.setFont(GameCanvas.boldFont);
        g.setColor(255, 255, 255);

        g.setClip(0, 0, GameClock.screenWidth, screenHeight);

        if ((fString.length() > 0) || (bString.length() > 0)) {
            if ((pointerX > 0) && (pointerX < (getWidth() / 2)) && (pointerY > (getHeight() - ImageAssets.softKeyBar.getHeight())) && (pointerY < getHeight())) {
                g.drawImage(ImageAssets.softKeyBarPressed, 0, GameClock.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            } else {
                g.drawImage(ImageAssets.softKeyBar, 0, GameClock.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }

            if ((pointerX > (getWidth() / 2)) && (pointerX < getWidth()) && (pointerY > (getHeight() - ImageAssets.softKeyBar.getHeight())) && (pointerY < getHeight())) {
                g.drawImage(ImageAssets.softKeyBarPressed, getWidth() / 2, GameClock.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            } else {
                g.drawImage(ImageAssets.softKeyBar, GameClock.screenWidth, GameClock.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }

            g.setFont(TextStyles.boldMediumFont);

            // vertically centre the text on the soft key bar
            int buttonY = screenHeight - (ImageAssets.softKeyBar.getHeight() / 2 + TextStyles.boldMediumFont.getHeight() / 2);

            // Draw button text on top of each button
            g.setColor(255, 255, 255);

            if (bString.length() > 0) {
                g.drawString(bString, (ImageAssets.softKeyBar.getWidth() / 2) - (TextStyles.boldMediumFont.stringWidth(bString) / 2), buttonY, Graphics.TOP | Graphics.LEFT);
            }

            if (fString.length() > 0) {
                // The right label uses the same centring as the left, shifted by half the screen
                // width, so it centres in the right half when the bar image spans half the screen.
                g.drawString(fString, (ImageAssets.softKeyBar.getWidth() / 2) - (TextStyles.boldMediumFont.stringWidth(fString) / 2) + (GameClock.screenWidth / 2), buttonY, Graphics.TOP | Graphics.LEFT);
            }

            g.setFont(GameCanvas.boldFont);
        }

        g.setFont(GameCanvas.smallFont);
    }

    /**
     * Sizes the grid from option, always square, and builds everything from boardImage, so
     * loadLevelImage must run first; with no image it returns to the main menu. Cell size is image
     * size over the side count, so a 360x360 image on 4x4 gives 90x90 cells.
     */
    public void setup(int pOption, int pMode) {
        // Sets up the board for the chosen size and mode

        option = pOption;
        mode = pMode;
        System.out.println("Option=====" + option);
        System.out.println("Mode=======" + mode);

        int col = 0,
                row = 0;

        if (option == 0) {
            row = 3;
            col = 3;
        } else if (option == 1) {
            row = 4;
            col = 4;
        } else if (option == 2) {
            row = 5;
            col = 5;
        }
        this.touchRows = row;
        this.touchCols = col;

        try {
            System.out.println("Image=======" + boardImage);
            System.out.println("Row==" + row);
            System.out.println("Col==" + col);
            if (boardImage != null) {
                rows = row;
                cols = col;

                tiles = new int[rows][cols];
                savedTiles = new int[rows][cols];

                cellHeight = boardImage.getHeight() / rows;
                cellWidth = boardImage.getWidth() / cols;

                // Sprite frames use the same cell size as the layer tiles, so frame k is the same
                // piece of image as layer tile k+1.
                cursorSprite = new Sprite(boardImage, (boardImage.getWidth() / cols), (boardImage.getHeight()) / rows);

                touchCellHeight = cellHeight;
                touchCellWidth = cellWidth;

                // One layer cell per grid cell, each tile a cellWidth by cellHeight part of
                // boardImage.
                boardLayer = new TiledLayer(rows, cols, boardImage, cellWidth, cellHeight);

                // Button images are scaled to one cell. A load or scale failure is only printed,
                // and paint fills a black rectangle instead when prevButtonImage is null.
                try {
                    buttonImage = Image.createImage("/button.png");
                    prevButtonImage = Image.createImage("/prevbutton.png");

                    buttonImage = ImageAssets.scaleImage(buttonImage, cellWidth, cellHeight);
                    prevButtonImage = ImageAssets.scaleImage(prevButtonImage, cellWidth, cellHeight);
                } catch (Exception ex2) {
                    System.out.println("In scale image Game canvas=" + ex2);
                }

                // The layer shows the solved picture until shuffleBoard scrambles it.
                fillBoardSequential();
            } else if (boardImage != null) {
                return;
            } else {
                // No image was loaded, for example after an out-of-memory error, so the game
                // resets to the main menu.
                openMenu();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Walks tiles row by row expecting 1, 2, 3 and so on, then on a solve stops the clock and adds
     * to the score.
     */
    private void checkComplete() {
        try {
            int cell = 1;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    if (tiles[i][j] != cell) {
                        complete = false;
                        // The break leaves only the inner loop; later rows keep comparing against
                        // the same expected value, but the mismatched cell is never counted, so
                        // cell cannot pass rows*cols.
                        break;
                    } else {
                        cell++;
                        // This holds only once the last cell has matched: on 3x3, cell reaches
                        // 10 after tile 9.
                        if ((cell) > rows * cols) {
                            complete = true;
                        }
                    }
                }
            }

            if (complete) {
                stopTimer();

                try {
                    // Example: 3x3 (option 0), mode 0, level 0, solved in 92 s gives 46000/92 =
                    // 500. Option 1, mode 1, level 2, solved in 200 s gives 230 + 200 + 800 + 600
                    // = 1830. If totalSeconds is 0, the division throws and the empty catch leaves
                    // both score and clock unchanged.
                    int scoreBase = 46000,
                            totalSeconds = hours * 60 * 60 + minutes * 60 + seconds;

                    // score is based on how long it took to solve the puzzle,
                    // how many tiles high it was, the mode,
                    // and the level they are on
                    score += scoreBase / totalSeconds + level * 100 + (mode + mode) * 400 + option * 600;

                    // reset timer
                    hours = minutes = seconds = 0;
                } catch (Exception err) {
                }
            }
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Clears boardImage, then loads /images/<level>.png for built-in levels or takes the image
     * chosen in the menu. Out of memory leaves boardImage null, shows the alert and sets
     * outOfMemory; setup then sends the player to the menu.
     */
    public void loadLevelImage(int level) {
        try {
            boardImage = null;

            // menuReset means the player picked an image from the menu screen
            try {
                if (!MenuCanvas.menuReset) {
                    boardImage = Image.createImage("/images/" + (level) + ".png");
                } else if (MenuCanvas.menuReset) {
                    boardImage = MenuCanvas.selectedImage;
                }
            } catch (java.lang.OutOfMemoryError err) {
                owner.showMemoryAlert();
                outOfMemory = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            System.out.println("In Image Load Run time= " + ex);
        }
    }

    /**
     * The null check keeps repeated calls to one Timer; the first task runs after 500 ms, then
     * every second.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new FrameTask(this), 500, 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is nulled and startTimer
     * builds a fresh one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Clears the game, then shows the owner's main menu and makes the owner the current display.
     */
    public void openMenu() {
        reset();
        owner.showMainMenu();
        owner.host.midlet.display.setCurrent(owner);
    }

    /**
     * Drops the board, images, sprite and timer, and clears score and flags so the next game
     * starts at level 0. shuffleCount is advanced so the next game uses the next pattern.
     */
    private void reset() {
        GameCanvas.inMainMenu = true;
        GameCanvas.inDifficultyMenu = false;
        GameCanvas.inLevelSelect = false;

        releaseCell = pressCell = 0;
        running = false;
        shuffleCount++;
        shuffleEnabled = true;
        level = 0;
        stopTimer();
        score = 0;
        complete = stopped = showingOptions = finished = false;
        MenuCanvas.menuReset = false;
        boardImage = null;
        // Board methods called after this throw on the null arrays until setup allocates new ones;
        // they catch the exception and return.
        tiles = null;
        savedTiles = null;
        boardLayer = null;
        buttonImage = null;
        prevButtonImage = null;
        timer = null;
        outOfMemory = false;
        cursorSprite = null;
        pendingSave = false;

        // Only a request to collect the released images and arrays.
        System.gc();

    }

    /**
     * Carries out a pause menu choice by index: 0 resumes, 1 restarts the level, 2 opens the
     * options screen, 3 saves and quits to the main menu.
     */
    private void handleAction(int indexClick) {
        try {
            if (indexClick == 0) {
                showingOptions = false;
                startTimer();
            } else if (indexClick == 1) {
                shuffleEnabled = true;
                running = true;
                hours = minutes = seconds = 0;
                showingOptions = false;
                releaseCell = pressCell = 0;

                // start() below calls startTimer again, but the null check keeps a single Timer.
                startTimer();
                // Puts the starting arrangement back into the layer and sprite. start() then runs
                // shuffleBoard with shuffleEnabled set, which rebuilds the same pattern into tiles
                // because shuffleCount has not changed.
                try {
                    int cellTemp = 0;
                    int[] sequence = new int[rows * cols];
                    for (int i = 0; i < rows; i++) {
                        for (int j = 0; j < cols; j++) {
                            boardLayer.setCell(j, i, savedTiles[i][j]);
                            sequence[cellTemp] = (savedTiles[i][j] - 1);
                            cellTemp++;
                        }
                    }
                    cursorSprite.setFrameSequence(sequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                start();
            } else if (indexClick == 2) {
                OptionsCanvas.reset();
                // Clears the options state and fills its list with the mode names before showing
                // that screen.
                optionsCanvas.listMenu.configure(TextStyles.modeNames, screenWidth, screenHeight);
                owner.host.midlet.display.setCurrent(optionsCanvas);
            } else if (indexClick == 3) {

                showingOptions = false;
                GameCanvas.resumeMode = false;
                // Saves before openMenu, because reset inside it nulls the tiles and savedTiles
                // that saveProgress reads.
                saveProgress();

                openMenu();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Picks what to store from the game state: an empty state once all levels are finished; while
     * a level is open, the level with its tiles if the player has moved anything or is past level
     * 0, and the empty state for an untouched first level; after a solve, the next level index
     * with the second flag set.
     */
    private void saveProgress() {
        try {
            boolean isDiff = false;
            if (finished) {
                // store an empty game state
                owner.saveState.saveSettings(false, false, 0, 0, 0, tiles);
            } else if (!complete) {
                for (int i = 0; i < rows; i++) {
                    for (int j = 0; j < cols; j++) {
                        if (tiles[i][j] != savedTiles[i][j]) {
                            owner.saveState.saveSettings(true, false, mode, option, level, tiles);
                            isDiff = true;
                            break;
                        }
                    }
                }

                if ((!isDiff) && (level == 0)) {
                    owner.saveState.saveSettings(false, false, 0, 0, 0, tiles);
                } else if ((!isDiff) && (level > 0)) {
                    owner.saveState.saveSettings(true, false, mode, option, level, tiles);
                }
            } else if (complete) {
                // After a solve the starting arrangement is cleared before the next level index is
                // stored.
                for (int i = 0; i < rows; i++) {
                    for (int j = 0; j < cols; j++) {
                        savedTiles[i][j] = 0;
                    }
                }

                owner.saveState.saveSettings(true, true, mode, option, level + 1, tiles);
            }
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * During active play, finds the cell under the touch and records it in pressCell; with the
     * pause menu open, the point goes to the menu list instead. Hit tests use strict bounds, so a
     * touch exactly on a cell edge matches no cell and pressCell keeps its previous value.
     */
    public void pointerPressed(int cPointerX, int cPointerY) {
        pointerX = cPointerX;
        pointerY = cPointerY;

        if (!showingOptions) {
            if (!finished) {
                if ((!showingOptions) && running) {
                    if (!paused) {
                        if (!complete) {
                            touchCellLoop:
                            for (int i = 0; i < this.touchRows; i++) {
                                for (int j = 0; j < this.touchCols; j++) {
                                    // Here we are checking to see if we pressed a cell
                                    if ((cPointerX > (0 + j * touchCellWidth)) && (cPointerX < (0 + j * touchCellWidth + touchCellWidth)) && ((cPointerY > (boardTop + i * touchCellHeight)) && (cPointerY < (boardTop + i * touchCellHeight + touchCellHeight)))) {
                                        //touch cell selection
                                        pressCell = j + i * touchCols;

                                        // The labelled break leaves both loops at the first hit;
                                        // the index is row-major, so row 2, column 1 on 4x4 gives
                                        // 9.
                                        break touchCellLoop;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            System.out.println(" Prev Selection=-==" + pressCell);

            // A new press starts without the lifted-tile view until the finger moves.
            dragging = false;
        } else {
            owner.playScreen.menuList.pointerX = cPointerX;
            owner.playScreen.menuList.pointerY = cPointerY;
        }
        repaint();
    }

    /**
     * Handles the end of a touch in three stages: a release over a different cell swaps tiles by
     * the mode's rule, a release on the bottom bar acts as the left or right soft key for the
     * current screen, then Ui taps are handled.
     */
    public void pointerReleased(int cPointerX, int cPointerY) {
        pointerX = cPointerX;
        pointerY = cPointerY;
        if (!showingOptions) {
            if (!finished) {
                System.out.println("==============RRRRRSSSSSSSSSKKKKKKKKKKKK");

                if ((!showingOptions) && running) {
                    if (!paused) {
                        if (!complete) {
                            boolean isCompleted = false;

                            for (int i = 0; i < this.touchRows; i++) {
                                for (int j = 0; j < this.touchCols; j++) {
                                    // Here we are checking to see if we pressed a cell
                                    if ((cPointerX > (0 + j * touchCellWidth)) && (cPointerX < (0 + j * touchCellWidth + touchCellWidth)) && ((cPointerY > (boardTop + i * touchCellHeight)) && (cPointerY < (boardTop + i * touchCellHeight + touchCellHeight)))) {
                                        //touch cell selection
                                        releaseCell = j + i * touchCols;

                                        // Releasing on the pressed cell does nothing; mode 0 swaps
                                        // any pair through switchCells.
                                        if (pressCell != releaseCell) {
                                            if (mode == 0) {
                                                switchCells(pressCell, releaseCell);
                                            } else if ((mode == 1) || (mode == 2)) {
                                                int currentCell = pressCell, lastCell = releaseCell;

                                                try {
                                                    // Row and column come from dividing by rows; on a
                                                    // square board this inverts j + i * touchCols.
                                                    int cursor_i = currentCell / rows;
                                                    int cursor_j = currentCell % rows;
                                                    int cursor_i2 = lastCell / rows;
                                                    int cursor_j2 = lastCell % rows;

                                                    int currentTile = boardLayer.getCell(cursor_j, cursor_i);
                                                    int lastTile = boardLayer.getCell(cursor_j2, cursor_i2);

                                                    // only neighbouring cells may be swapped
                                                    if ((cursor_i2 == (cursor_i + 1)) || (cursor_i2 == (cursor_i - 1)) || (cursor_i2 == cursor_i)) {
                                                        // Row and column may each differ by at most one, so
                                                        // diagonal neighbours count: on 4x4, cell 5 to cell
                                                        // 10 swaps, but 5 to 7 does not.
                                                        if ((cursor_j2 == (cursor_j + 1)) || (cursor_j2 == (cursor_j - 1)) || (cursor_j2 == cursor_j)) {
                                                            // Layer, tiles and sprite sequence are updated
                                                            // together so drawing, the completion check and the
                                                            // cursor agree.
                                                            boardLayer.setCell(cursor_j2, cursor_i2, currentTile);
                                                            boardLayer.setCell(cursor_j, cursor_i, lastTile);

                                                            int temp = tiles[cursor_i2][cursor_j2];
                                                            tiles[cursor_i2][cursor_j2] = tiles[cursor_i][cursor_j];
                                                            tiles[cursor_i][cursor_j] = temp;

                                                            releaseCell = -1;
                                                            pressCell = -1;

                                                            // set the cursor frames to the new tile order
                                                            int ii = 0;
                                                            int[] sequence = new int[rows * cols];
                                                            for (int a = 0; a < rows; a++) {
                                                                for (int b = 0; b < cols; b++) {
                                                                    sequence[ii] = tiles[a][b] - 1;
                                                                    ii++;
                                                                }
                                                            }
                                                            cursorSprite.setFrameSequence(sequence);
                                                        }
                                                    }

                                                    // Runs after any release on another cell, whether or
                                                    // not a swap happened.
                                                    checkComplete();
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }

                                        // Marks a hit so the outer loop stops too.
                                        isCompleted = true;
                                        break;
                                    }
                                }

                                if (isCompleted) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (showingOptions) {
            owner.playScreen.menuList.pointerX = cPointerX;
            owner.playScreen.menuList.pointerY = cPointerY;
            handleAction(owner.playScreen.menuList.selectedIndex);
        }

        // Both selections are cleared whatever happened, so the next press begins fresh.
        pressCell = -1;
        releaseCell = -1;

        // Left soft key: the left part of the bottom bar, or any release while tapOverride is set,
        // since && binds tighter than || and tapOverride alone satisfies the test.
        if ((cPointerX >= 0) && (cPointerX < (ImageAssets.softKeyBar.getWidth() - 2)) && ((cPointerY > (screenHeight - ImageAssets.softKeyBar.getHeight())) && (cPointerY <= screenHeight)) || tapOverride) {
            System.out.println("==============LLLLLLLLLLLLLLSSSSSSSSSKKKKKKKKKKKK");
            if (!finished) {
                if (!showingOptions) {
                    if (!complete) {
                        // The left key during play opens the pause menu and freezes the clock;
                        // before a level starts, it shuffles and starts the clock.
                        if (running && !paused) {
                            showingOptions = true;
                            stopTimer();

                            owner.playScreen.menuList.setItems(MenuLabels.pauseMenuItems, screenWidth, screenHeight);
                        } else if (!running && !paused) {
                            // board has not shuffled
                            running = true;
                            tapOverride = false;
                            paused = false;
                            shuffleBoard();
                            startTimer();
                        }
                    } else // LEVEL COMPLETED
                    {
                        // Yes on a solved built-in level loads the next image, rebuilds the grid
                        // and restarts the clock; after level index 4 the run is marked finished
                        // instead. A menu-picked image has no next level, so the game resets and
                        // returns to the play screen.
                        if (!MenuCanvas.menuReset) {
                            if (++level < 5) // increment level
                            {
                                complete = false;

                                shuffleEnabled = true;

                                // Each new level uses the next scramble pattern.
                                ++shuffleCount;
                                loadLevelImage(GameClock.level);

                                // Reset everything for the new Shuffling sequence
                                setup(option, mode);
                                if (boardImage == null) {
                                    return; // setup has gone back to the main menu
                                }

                                hours = minutes = seconds = 0;
                                running = true;
                                paused = false;
                                releaseCell = pressCell = 0;

                                shuffleBoard();
                                startTimer();
                            } else if (level >= 5) {
                                finished = true;
                            }
                        } else if (MenuCanvas.menuReset) {
                            // Just call reset here!
                            reset();
                            owner.playScreen.resetMenu();
                            owner.host.midlet.display.setCurrent(owner.playScreen);
                        }
                    }
                } else if (showingOptions) {
                    // With the pause menu open, the left key confirms the selected item.
                    handleAction(owner.playScreen.menuList.selectedIndex);
                }
            }
        } else if ((cPointerX > (ImageAssets.softKeyBar.getWidth() + 2)) && (cPointerX < GameClock.screenWidth) && (cPointerY > (screenHeight - ImageAssets.softKeyBar.getHeight())) && (cPointerY <= screenHeight)) {
            // Right soft key: x beyond the bar width plus 2, so a thin strip between the two keys
            // matches neither.
            System.out.println("==============RRRRRSSSSSSSSSKKKKKKKKKKKK");

            // The right key closes the pause menu, submits after the final level, leaves after a
            // solved level, pauses or resumes play, or returns to the menu from the start screen.
            if (showingOptions) {
                showingOptions = false;
                startTimer();
            } else if (finished) {
                // Saves and checks the score before openMenu, since reset inside it clears score
                // and the tile arrays.
                saveProgress();
                checkScore();
                finished = false;
                if (!stopped) {
                    tapOverride = false;
                    openMenu();
                }
            } else if (!showingOptions) {
                if (complete) {
                    checkScore();
                    if (!stopped) {
                        openMenu();
                    }
                } else if (running && !paused) {
                    // With shuffleEnabled false, the later start() keeps the current tiles instead
                    // of laying out a new pattern.
                    shuffleEnabled = false;
                    running = false;
                    paused = true;

                    stopTimer();
                } else if (!running && paused) {
                    start();
                } else if (!running && !paused) {
                    openMenu();
                }
            }
        }

        // A tap taken by the Ui controls also stops the clock.
        if (Ui.isActive()) {
            if (Ui.isLeftVisible()) {
                if (Ui.isLeftTapped()) {
                    Ui.tapLeft();
                    stopTimer();
                    pointerX = -10;
                    Ui.setLeftPressed(false);
                }
            }
            if (Ui.isRightVisible()) {
                if (Ui.isRightTapped()) {
                    Ui.tapRight();
                    stopTimer();
                    Ui.setRightPressed(false);
                }
            }
        }

        dragging = false;
        repaint();

        // Parks the pointer off screen so no soft key keeps its pressed look on later paints.
        pointerX = -100;
        pointerY = -100;
    }

    /**
     * Marks a drag and records the point; paint then blanks the pressed cell and draws its picture
     * at the finger.
     */
    public void pointerDragged(int cPointerX, int cPointerY) {
        pointerX = cPointerX;
        pointerY = cPointerY;

        dragging = true;
        dragX = cPointerX;
        dragY = cPointerY;
        repaint();
    }

    /**
     * Keys only trigger a repaint; all play is by touch.
     */
    public void keyPressed(int keyCode) {
        try {
            repaint();
        } catch (Exception ex) {
        }
    }

    public void refresh() {
        repaint();
    }

    /**
     * Swaps the tiles of any two cells in the layer and tiles, rebuilds the sprite frame sequence,
     * clears both selections and checks for a solve. Cell indexes are decoded with / and % by
     * rows, which equals cols on these square boards.
     */
    private void switchCells(int prevCell, int releaseCell) {
        try {
            int i = prevCell / rows;
            int j = prevCell % rows;
            int i2 = releaseCell / rows;
            int j2 = releaseCell % rows;

            int tile = boardLayer.getCell(j, i);
            int tile2 = boardLayer.getCell(j2, i2);
            boardLayer.setCell(j2, i2, tile);
            boardLayer.setCell(j, i, tile2);

            int temp = tiles[i2][j2];
            tiles[i2][j2] = tiles[i][j];
            tiles[i][j] = temp;

            // set the cursor frames to the new tile order
            int ii = 0;
            int[] sequence = new int[rows * cols];
            for (int a = 0; a < rows; a++) {
                for (int b = 0; b < cols; b++) {
                    sequence[ii] = tiles[a][b] - 1;
                    ii++;
                }
            }
            cursorSprite.setFrameSequence(sequence);

            this.releaseCell = -1;
            this.pressCell = -1;

            checkComplete();
        } catch (Exception ex) {
        }
    }
}
