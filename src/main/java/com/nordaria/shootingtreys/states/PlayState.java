/*
 * The playing screen of a basketball shooting game: a meter ball moves along a bar, and a tap
 * picks the throw speed from the zone the meter is in. update calls handleInput first, then moves
 * the meter and ball, and saves the high score at game over. render draws each frame and also runs
 * most of the game logic: throws, misses, scoring and the shooter animation. Pause and game over
 * share pauseState and are told apart by isMissed. The static flags score, touch, isTouchStart,
 * isThrown and pauseState carry the round's progress between frames.
 */
package com.nordaria.shootingtreys.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.nordaria.shootingtreys.ball.Ball;
import com.nordaria.shootingtreys.ball.Meterball;

public class PlayState extends State {
    public static int score;
    public static boolean touch = false;
    /**
     * 0 until the first tap of a round; pausing, game over and a new game set it back to 0, so the
     * meter and ball stop.
     */
    public static int isTouchStart = 0;
    /**
     * Set to 1 once a throw velocity is chosen; only the new-game and play-again buttons set it
     * back to 0.
     */
    public static int isThrown = 0;
    /**
     * True on both the pause menu and the game-over screen; isMissed decides which screen render
     * draws.
     */
    public static boolean pauseState = false;
    TextureRegion cFrame, stopFrame;
    /**
     * Clock of the shooter animation, counted up only while a shot is playing.
     */
    float timePassed = 0;
    float rimDelay = 0;
    /**
     * Set to 1 while a basket is being counted; the idle rim texture is drawn only when it is 0.
     */
    int rimCount = 0;
    /**
     * Latches the basket branch in render open until rimDelay reaches 0.2 s.
     */
    boolean swish = false;
    float shotDelay = 0;
    boolean isShotDelay = false;
    /**
     * Miss flags fill from the third face to the first, and isMissed, set on the third miss, means
     * game over.
     */
    boolean isMissed = false;
    boolean isMissedTwo = false;
    boolean isMissedThree = false;
    /**
     * Keeps one shot from being counted as a miss on more than one frame; cleared when the
     * animation ends.
     */
    boolean colide = false;
    /**
     * Latches so the throw and swish sounds play once per shot; the idle branch of render resets
     * both to 0.
     */
    private int throwFXCount = 0;
    private int swishFXCount = 0;
    boolean isScorePlus = false;
    /**
     * Chosen at the tap from the meter zone; they pick which miss or basket test render applies to
     * the ball.
     */
    private boolean errorShort = false, errorLong = false, shootBall = false;
    Preferences pref;

    int hscore;

    private Sound buzzer;
    private Sound throwfx;
    private Sound swishFX;

    BitmapFont font;

    private Ball ball;
    private Texture bgPlay, rim[];
    private Meterball mb;
    Texture pauseBtn;
    AssetManager assetManager;
    TextureAtlas atlas;
    Animation<TextureRegion> shootAnimation;

    ShapeRenderer shapeRenderer;
    Rectangle rimRec, recR1, recR2, recO1, recO2, recG;

    Texture cFace, cFaceTwo, cFaceThree;
    Sprite faceOne, faceTwo, faceThree;
    protected float leftmargin = 36.8f;
    TextureRegion tr, trTwo, trThree;

    private Rectangle pauseRec;
    Texture pauseBG;
    Rectangle exitRec, newgameRec, resumeRec;
    Sound clickSound;
    private Texture gameoverScrn;
    private Rectangle gameoverPA, gameoverExit;
    Texture scoreBoard;
    private Texture bestTex, scoreTex;

    protected PlayState(GameStateManager gsm) {
        super(gsm);
        // The best score lives under key "hs" and defaults to 0 on first run.
        pref = Gdx.app.getPreferences("highscore");
        hscore = pref.getInteger("hs", 0);

        buzzer = Gdx.audio.newSound( Gdx.files.internal("buzzerFX.ogg"));
        throwfx = Gdx.audio.newSound( Gdx.files.internal("throwFX.ogg"));
        swishFX = Gdx.audio.newSound( Gdx.files.internal("pointFX.ogg"));
        score = 0;
        font = new BitmapFont();

        font.setColor(Color.RED);
        font.getData().setScale(1);

        ball = new Ball();
        bgPlay = new Texture("bg2.png");
        rim = new Texture[2];
        rim[0] = new Texture("rim0.png");
        rim[1] = new Texture("rim1.png");
        // Every drawing position and hit box below is in this 320 by 240 world space, not in
        // screen pixels.
        cam.setToOrtho(false, 320, 240);
        mb = new Meterball();

        pauseBtn = new Texture("pauseBtn.png");
        assetManager = new AssetManager();
        assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new InternalFileHandleResolver()));
        assetManager.load("shoot.pack", TextureAtlas.class);
        // finishLoading blocks until the atlas is loaded, so the get on the next line cannot fail
        // for "shoot.pack" not being ready.
        assetManager.finishLoading();
        atlas = assetManager.get("shoot.pack");
        Array<TextureAtlas.AtlasRegion> stephFrame = atlas.findRegions("s");
        // Regions named "s" play at 19 frames per second; render plays them once, without looping.
        shootAnimation = new Animation(1f / 19f, stephFrame);

        shapeRenderer = new ShapeRenderer();

        // rimRec scores a basket; recO1 and recO2 are out-of-play zones for misses; recR1, recG
        // and recR2 lie along the meter bar at y 6 and choose the throw speed.
        rimRec = new Rectangle(295.68f-14.400f, 155.52f, 17.18400f, 12.72000f);
        recR1 = new Rectangle(90.24f, 6f, 41.76f-0.160f, 12.00000f);
        recO1 = new Rectangle(248, 122.4f, 32.00000f, 40.80000f);
        recG = new Rectangle(144, 6f, 32f, 12f);
        recO2 = new Rectangle(299.2f, 160.8f, 26.87200f + 21.12800f, 36.00000f);
        recR2 = new Rectangle(187.2f, 6f, 41.12f, 12f);
        cFace = new Texture("face.png");
        cFaceTwo = new Texture("face.png");
        cFaceThree = new Texture("face.png");
        faceOne = new Sprite(cFace);
        faceTwo = new Sprite(cFaceTwo);
        faceThree = new Sprite(cFaceThree);
        // Each face is mirrored horizontally; the three faces are the lives shown at the top of
        // the screen.
        tr = new TextureRegion(faceOne);
        tr.flip(true, false);
        trTwo = new TextureRegion(faceTwo);
        trTwo.flip(true, false);
        trThree = new TextureRegion(faceThree);
        trThree.flip(true, false);
        pauseRec = new Rectangle(284.48f, 2.40f, 32.00f + 1.60f, 31.20f);

        pauseBG = new Texture("pauseScrn.png");
        exitRec = new Rectangle(129.60f, 43.92f, 34.4f + 29.6f + 9.6f, 31.2f);
        newgameRec = new Rectangle(129.60f, 86.4f, 51.2f + 23.2f + 4f, 33.6f);
        resumeRec = new Rectangle(128.00f, 135.12f, 4.8f + 34.0f + 38f, 33.6f);
        clickSound = Gdx.audio.newSound(Gdx.files.internal("click.ogg"));

        gameoverScrn = new Texture("gameoverScrn.png");
        gameoverPA = new Rectangle(120f, 91.92f, 40f + 20.4f + 10f + 14.8f + 6f, 48.00f);
        gameoverExit = new Rectangle(129.60f, 43.2f, 38.4f + 19.2f + 11.2f, 36f);
        scoreBoard = new Texture("sb.png");
        bestTex = new Texture("best.png");
        scoreTex = new Texture("score.png");

    }

    @Override
    protected void handleInput() {
        // The pause button works only once a round has started, and it stops play before the menu
        // checks below run.
        if(Gdx.input.isTouched() && isTouchStart == 1) {
            Vector3 tapPlace = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            cam.unproject(tapPlace);

            if (tapPlace.x > pauseRec.getX() && tapPlace.x < pauseRec.getX() + pauseRec.getWidth() && tapPlace.y > pauseRec.getY() && tapPlace.y < pauseRec.getY() + pauseRec.getHeight()) {
                clickSound.play();
                pauseState = true;
                isTouchStart = 0;
            }
        }
        // On game over pauseState is also true, so these menu checks run as well as the game-over
        // checks below; both reset the same fields.
        if (Gdx.input.isTouched() && pauseState == true) {
            Vector3 tapPlace = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            cam.unproject(tapPlace);

            if (tapPlace.x > exitRec.getX() && tapPlace.x < exitRec.getX() + exitRec.getWidth() && tapPlace.y > exitRec.getY() && tapPlace.y < exitRec.getY() + exitRec.getHeight()) {
                Gdx.app.exit();
            }
            if (tapPlace.x > resumeRec.getX() && tapPlace.x < resumeRec.getX() + resumeRec.getWidth() && tapPlace.y > resumeRec.getY() && tapPlace.y < resumeRec.getY() + resumeRec.getHeight()) {
                clickSound.play();
                pauseState = false;
            }
            if (tapPlace.x > newgameRec.getX() && tapPlace.x < newgameRec.getX() + newgameRec.getWidth() && tapPlace.y > newgameRec.getY() && tapPlace.y < newgameRec.getY() + newgameRec.getHeight()) {
                clickSound.play();

                isMissed = false;
                isMissedTwo = false;
                isMissedThree = false;
                // Scoring adds speed to the meter each frame, so the base speed of 250 is restored
                // here.
                mb.speed = 250f;
                isTouchStart = 0;
                score = 0;
                isThrown = 0;
                ball.isFired = false;
                pauseState = false;
            }
        }
        // Only on the game-over screen: exit, or play again with the same reset as a new game.
        if (Gdx.input.isTouched() && pauseState == true && isMissed){
            Vector3 tapPlace = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            cam.unproject(tapPlace);
            if (tapPlace.x > gameoverExit.getX() && tapPlace.x < gameoverExit.getX() + gameoverExit.getWidth() && tapPlace.y > gameoverExit.getY() && tapPlace.y < gameoverExit.getY() + gameoverExit.getHeight()) {
                Gdx.app.exit();
            }
            if (tapPlace.x > gameoverPA.getX() && tapPlace.x < gameoverPA.getX() + gameoverPA.getWidth() && tapPlace.y > gameoverPA.getY() && tapPlace.y < gameoverPA.getY() + gameoverPA.getHeight()) {
                clickSound.play();
                isMissed = false;
                isMissedTwo = false;
                isMissedThree = false;
                mb.speed = 250f;
                isTouchStart = 0;
                score = 0;
                isThrown = 0;
                ball.isFired = false;
                pauseState = false;
            }
        }


    }

    @Override
    public void update(float dt) {
        // Input is read first, so a tap on the pause button freezes the meter and ball in that
        // same frame.
        handleInput();
        if(!pauseState && isTouchStart == 1) {
            mb.updateBallM();
            ball.updateBall();
        }
        // Saved only at game over; after putInteger the stored value equals score, so later frames
        // skip the write and the flush.
        if(pref.getInteger("hs") < score && isMissed) {
            hscore = score;
            pref.putInteger("hs", hscore);
            pref.flush();
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(bgPlay, 0, 0, 320, 240);
        sb.draw(scoreBoard, 3.2f, 163.2f, 59.52f, 48);
        sb.draw(pauseBtn, 284.8f, 2.4f, 32, 31.2f);
        mb.getBallMeter().draw(sb);

        font.setColor(Color.RED);
        font.getData().setScale(1f);
        font.draw(sb, String.valueOf(score), 26.4f, 194.4f);
        font.draw(sb, String.valueOf(hscore), 43.2f, 180f);

        // In play, each face is hidden by its own miss flag, so the rightmost face goes on the
        // first miss.
        if (!pauseState) {
            if (!isMissed) {
                sb.draw(tr, 70.4f, 157.2f, 49.6f, 58.8f);
            }
            if (!isMissedTwo) {
                sb.draw(trTwo, 70.4f + leftmargin, 157.2f, 49.6f, 58.8f);
            }
            if (!isMissedThree) {
                sb.draw(trThree, 70.4f + leftmargin * 2, 157.2f, 49.6f, 58.8f);
            }

            if(isTouchStart == 1) {
                // isThrown blocks any new velocity until it is set back to 0. A new game does that.
                if (Gdx.input.justTouched() && isThrown == 0) {
                    // The throw sound is delayed 0.4 s to match the shooter animation; the count
                    // is set inside the task, after it plays.
                    if(throwFXCount == 0) {
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                throwfx.play(0.1f);
                                throwFXCount = 1;
                            }
                        }, 0.4f);

                    }
                    // Each throw starts from the same release point next to the shooter.
                    ball.getBall().setPosition(32f, 139.2f);
                    // throw velocity depends on the zone the meter ball is in when tapped
                    if (recR1.contains(this.mb.getBallMeter().getX() + (this.mb.getBallMeter().getWidth() / 2), this.mb.getBallMeter().getY())) {
                        ball.throwVelocity = 78.24f + 90.88f + 80f + 102.24f;
                        errorLong = true;
                        errorShort = false;
                        shootBall = false;
                    } else if (recR2.contains(this.mb.getBallMeter().getX() + (this.mb.getBallMeter().getWidth() / 2), this.mb.getBallMeter().getY())) {
                        ball.throwVelocity = 78.24f + 90.88f + 80f + 102.24f;
                        errorLong = true;
                        errorShort = false;
                        shootBall = false;
                    } else {
                        if (recG.contains(this.mb.getBallMeter().getX() + (this.mb.getBallMeter().getWidth() / 2), this.mb.getBallMeter().getY())) {
                            ball.throwVelocity = 78.24f + 90.88f + 80f + 89.60f;
                            errorLong = false;
                            errorShort = false;
                            shootBall = true;
                        } else {
                            ball.throwVelocity = 78.24f + 90.88f + 80.00f + 73.92f; //this is the instance when ball falls below basket level
                            errorShort = true;
                            shootBall = false;
                            errorLong = false;
                        }
                    }
                    Gdx.app.log("TAPPED :", Float.toString(ball.throwVelocity));
                    // The vertical part uses cos and the horizontal part uses sin, so throwAngle
                    // is measured from the vertical.
                    ball.initialVelocity.y = (float) (ball.throwVelocity * Math.cos(ball.throwAngle * Math.PI / 180));
                    ball.initialVelocity.x = (float) (ball.throwVelocity * Math.sin(ball.throwAngle * Math.PI / 180));
                    isThrown = 1;
                }
            }
            //Instances when player touches the runner/shooter
            if ((Gdx.input.justTouched() || touch) && isTouchStart == 1) {
                timePassed += Gdx.graphics.getDeltaTime();
                touch = true;
                // The ball is drawn only after 0.35 s, to line up with the release frame, and only
                // while ball.isFired.
                if(timePassed >= 0.35f) {
                    if(ball.isFired) {
                        ball.rotation();
                        ball.getBall().draw(sb);
                    }
                }
                // A miss is an out zone, or for a short or long throw the ball passing x 262.4 or
                // 302.4. Trace: the first miss sets isMissedThree, the second isMissedTwo, the
                // third isMissed.
                if ((recO1.contains(ball.getBall().getX(), ball.getBall().getY()) || (errorShort && ball.getBall().getX() >= 82f + 180.40f) || recO2.contains(ball.getBall().getX(), ball.getBall().getY()) || (errorLong && ball.getBall().getX() >= 82f + 220.4f)) && !colide) {
                    if(isMissedTwo && !colide) {
                        isMissed = true;
                    }
                    if(isMissedThree && !colide) {
                        isMissedTwo = true;
                    }
                    isMissedThree = true;
                    colide = true;
                    buzzer.play(0.5f);
                }
                cFrame = shootAnimation.getKeyFrame(timePassed, false);
                sb.draw(cFrame, 8.96f, 7.2f, 54.700855f, 151.2f);

                // At frame index 20 the shot waits 0.2 s more, or ends at once if the ball has
                // dropped below y 48, then resets touch, the clock and colide so the next tap can
                // play again.
                if (shootAnimation.getKeyFrameIndex(timePassed) == 20) {
                    isShotDelay = true;
                    shotDelay += Gdx.graphics.getDeltaTime();
                    if (shotDelay >= 0.2f || ball.getBall().getY() < 48) {
                        touch = false;
                        timePassed = 0;
                        shotDelay = 0;
                        isShotDelay = true;
                        colide = false;
                    }
                }
            } else if(!touch || isTouchStart == 0) {
                throwFXCount = 0;
                swishFXCount = 0;
                stopFrame = shootAnimation.getKeyFrame(0.01f, false);
                sb.draw(stopFrame, 8.96f, 7.2f, 54.700855f, 151.2f);
                errorLong = false;
                errorShort = false;
                shootBall = false;
            }

            // Once swish is set, this branch keeps running after the ball leaves rimRec, until
            // rimDelay reaches 0.2 s.
            if (rimRec.contains(ball.getBall().getX(), ball.getBall().getY()) || (shootBall && ball.getBall().getX() >= 36f + 248.48f) || swish) {
                // A basket is the ball inside rimRec, or a green-zone throw passing x 284.48. Each
                // frame of the branch adds 0.77 to meter speed and draws the netted rim; after 0.2
                // s score goes up by exactly 1.
                if(swishFXCount == 0) {
                    swishFX.play(0.1f, 1.3f, 1f);
                    swishFXCount = 1;
                }
                rimCount = 1;
                mb.speed += 0.77f;
                swish = true;
                rimDelay += Gdx.graphics.getDeltaTime();
                sb.draw(rim[1], 272, 146.4f, 34.56f, 24f);

                if (rimDelay >= 0.2f) {
                    rimCount = 0;
                    rimDelay = 0;
                    isScorePlus = true;
                    swish = false;
                }
                if (isScorePlus) {
                    score += 1;
                    isScorePlus = false;

                }
            } else if(rimCount == 0){
                sb.draw(rim[0], 272, 146.4f, 34.56f, 24);
            }

            // The batch ends before the round flags change, so they take effect from the next
            // frame.
            sb.end();
            // Checked after the throw logic, so the tap that starts a round sets no velocity on
            // the same frame.
            if(Gdx.input.justTouched() && isTouchStart == 0){
                isTouchStart = 1;
            }
            // Game over waits until the ball is no longer fired, so the last miss finishes on
            // screen before the game-over screen shows.
            if(isMissed && !ball.isFired){
                pauseState = true;
                isTouchStart = 0;
            }

        } else if(pauseState && !isMissed) {
            sb.draw(pauseBG, 0, 0, 320, 240);
            sb.end();
            } else if(pauseState && isMissed) {
            // The game-over screen shows the final score and the best score next to their labels,
            // in blue.
            sb.draw(gameoverScrn, 0, 0, 320, 240);
            font.setColor(Color.BLUE);
            font.getData().setScale(1f);
            sb.draw(bestTex, 108.8f, 156f, 64+8+8, 43.2f);
            sb.draw(scoreTex, 108.8f, 132f, 40+33.6f + 9.6f, 43.2f);
            font.draw(sb, String.valueOf(score), 108.8f + 83.2f, 132f + 28.8f);
            font.draw(sb, String.valueOf(hscore), 108.8f + 83.2f, 156f + 28.8f);
            sb.end();
        }

    }

    @Override
    public void dispose() {
        bgPlay.dispose();
        ball.dispose();
        mb.dispose();
        ball.dispose();
        rim[0].dispose();
        rim[1].dispose();
        scoreBoard.dispose();
        cFace.dispose();
        cFaceThree.dispose();
        cFaceTwo.dispose();
        pauseBtn.dispose();
        gameoverScrn.dispose();
        bestTex.dispose();
        font.dispose();
        scoreTex.dispose();
        pauseBG.dispose();
        atlas.dispose();
        assetManager.dispose();
        buzzer.dispose();
        throwfx.dispose();
        swishFX.dispose();
        clickSound.dispose();
        shapeRenderer.dispose();

    }
}
