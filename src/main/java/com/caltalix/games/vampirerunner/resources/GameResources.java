/*
 * Registers every image, font, sound, music track, particle effect, UI skin and text bundle the
 * game uses with a ResourceManager, each under a string id. The static load method builds one
 * GameResources, and its constructor does all the registering as a side effect. The nested classes
 * hold the ids that other code uses to look these resources up later. Fonts are chosen by screen
 * height, and some sprites are mirrored copies or recoloured copies of shared atlas regions. The
 * overridden splitLoadingTextureAtlas splits an atlas into one texture resource per page, plus a
 * loader that puts the atlas back together from those textures.
 */
package com.caltalix.games.vampirerunner.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.caltalix.commons.gdx.resources.LibgdxResourceBuilder;
import com.caltalix.commons.gdx.resources.ResourceBundleResourceBuilder;
import com.caltalix.commons.gdx.resources.SpriteResourceBuilder;
import com.caltalix.games.vampirerunner.Colors;
import com.caltalix.resources.ResourceManager;
import com.caltalix.resources.dataloaders.DataLoader;

import java.util.Locale;

/**
 * Gets resource, spriteAtlas, sprite2, font2, animation, sound, music, skin and the other
 * registration helpers from LibgdxResourceBuilder; an instance is only ever created through load.
 */
public class GameResources extends LibgdxResourceBuilder {

	/**
	 * Ids for frame animations; the values are the keys the constructor registers under, so
	 * lookups must use these same strings.
	 */
	public static class Animations {

		public static final String ChristmasHat = "ChristmasHat";

		public static final String ExplosionAnimation = "ExplosionAnimation";

		public static final String FireLeftTile = "FireLeftTileAnimation";

		public static final String FireMiddleTile = "FireMiddleTileAnimation";

		public static final String FireRightTile = "FireRightTileAnimation";

		public static final String TransformationAnimation = "TransformationAnimation";

		public static final String VampireBatFlying = "VampireBatFlyingAnimation";

		public static final String VampireFlying = "VampireFlyingAnimation";

		public static final String VampireIdle = "VampireIdleAnimation";

		public static final String VampireRunning = "VampireRunningAnimation";

	}

	public static class Audio {

		public static final String GameMusic = "GameMusic";

		public static final String MainMenuMusic = "MainMenuMusic";

	}

	/**
	 * Ids for the UI fonts; the constructor picks each one's .fnt file by screen height.
	 */
	public static class Fonts {

		public static final String Button = "ButtonFont";

		public static final String Credits = "CreditsFont";

		public static final String Profile = "ProfileFont";

		public static final String Scores = "ScoresFont";

	}

	/**
	 * Effect ids name whole particle effects, and emitter ids name a single emitter taken out of
	 * one of those effects.
	 */
	public static class Particles {

		public static final String SnowEmitter = "SnowEmitter";

		public static final String SnowMainMenuEmitter = "SnowMainMenuEmitter";

		public static final String SnowMainMenuParticleEffect = "SnowMainMenuParticleEffect";

		public static final String SnowParticleEffect = "SnowParticleEffect";

	}

	/**
	 * Ids for the in-game screen; the string values differ from the like-named ones in Sprites, so
	 * both can be registered in the same manager.
	 */
	public static class Play {

		public static class Fonts {

			public static final String Score = "PlayScoreFont";

		}

		public static class Sprites {

			public static final String HighScoreContainer = "HighScoreContainerSprite";

			public static final String PauseButton = "PauseButtonSprite";

			public static final String ScoreContainer = "ScoreContainerSprite";

			public static final String ScrollButtonBackgroundLeft = "PlayScrollButtonBackgroundLeftSprite";
		}

	}

	public static class Skins {

		public static final String Default = "DefaultSkin";

	}

	/**
	 * Ids for single sprites; each value is the manager key, and some values differ in spelling
	 * from their field names, so use the constant rather than retyping the string.
	 */
	public static class Sprites {

		public static final String AndroidMarketButton = "AndroidMarketButtonSprite";

		public static final String BackMountainsSprite = "BackMountainsSprite";

		public static final String BackButton = "BackButtonSprite";

		public static final String BackgroundDaySprite = "BackgroundDaySprite";

		public static final String BackgroundDisabledButton = "BackgroundDisabledButtonSprite";

		public static final String BackgroundHdButton = "BackgroundHdButtonSprite";

		public static final String BackgroundNightSprite = "BackgroundNightSprite";

		public static final String BackgroundSdButton = "BackgroundSdButtonSprite";

		public static final String BackgroundSdSprite = "BackgroundSdSprite";

		public static final String BackgroundStarSprite = "BackgroundStarSprite";

		public static final String BackgroundWhiteRectangle = "BackgroundWhiteRectangle";

		public static final String BigScrollContainer = "BigScrollContainerSprite";

		public static final String CastleSprite = "CastleSprite";

		public static final String ChristmasPresents = "ChristmasPresents";

		public static final String ChristmasPresents2 = "ChristmasPresents2";

		public static final String ChristmasPresents3 = "ChristmasPresents3";

		public static final String ChristmasSanta = "CrhistmasSantaSprite";

		public static final String ChristmasTree = "ChristmastTree";

		public static final String CloudSprite01 = "CloudSprite01";

		public static final String CloudSprite02 = "CloudSprite02";

		public static final String CloudSprite03 = "CloudSprite03";

		public static final String FacebookButton = "FacebookButtonSprite";

		public static final String GoogleGameServicesButton = "GoogleGameServicesButtonSprite";

		public static final String GoogleGameServicesLeaderboardButton = "GoogleGameServicesLeaderboardButtonSprite";

		public static final String GroundSprite = "GroundSprite";

		public static final String HelpButton = "HelpButtonSprite";

		public static final String HighscoresButton = "HighscoresButtonSprite";

		public static final String HighscoresNextPageButton = "HighscoresNextPageButton";

		public static final String HighscoresPreviousPageButton = "HighscoresPreviousPageButton";

		public static final String HighscoresScrollContainer = "HighscoresScrollContainerSprite";

		public static final String HomePageButton = "HomePageButtonSprite";

		public static final String IconPause = "IconPauseSprite";

		public static final String MainMenuButton = "MainMenuButtonSprite";

		public static final String MoonSprite = "MoonSprite";

		public static final String MoreInfoButton = "MoreInfoButtonSprite";

		public static final String MountainsSprite = "MountainsSprite";

		public static final String PlayMiddleButton = "PlayMiddleButtonSprite";
		public static final String ProfileContainer = "ProfileContainerSprite";
		public static final String RestartMiddleButton = "RestartMiddleButtonSprite";
		public static final String ScrollButtonBackgroundLeft = "ScrollButtonBackgroundLeftSprite";
		public static final String ScrollButtonBackgroundMiddle = "ScrollButtonBackgroundMiddleSprite";
		public static final String ScrollButtonBackgroundRight = "ScrollButtonBackgroundRightSprite";

		public static final String ScrollButtonBackgroundRight2 = "ScrollButtonBackgroundRightSprite2";

		public static final String SendMailButton = "SendMailButtonSprite";

		public static final String SoundDisabledButton = "SoundDisabledButtonSprite";

		public static final String SoundEnabledButton = "SoundEnabledButtonSprite";

		public static final String Title = "TitleSprite";

		public static final String Tomb = "TombSprite";

		public static final String Tree01 = "Tree1Sprite";

		public static final String Tree02 = "Tree2Sprite";

		public static final String Tree03 = "Tree3Sprite";

		public static final String TutorialFireLeft = "TutorialFireLeftSprite";

		public static final String TutorialFireMiddle = "TutorialFireMiddleSprite";

		public static final String TutorialFireRight = "TutorialFireRightSprite";

		public static final String TwitterButton = "TwitterButtonSprite";

		public static final String VampireBatMode = "VampireBatModeSprite";

		public static final String VampireMistMode = "VampireMistModeSprite";

		public static final String VampireNormalMode = "VampireNormalModeSprite";

		public static final String WallTileSprite01 = "WallTileSprite01";

		public static final String WallTileSprite02 = "WallTileSprite02";

		public static final String WallTileSprite03 = "WallTileSprite03";

		public static final String WhiteRectangleSprite = "WhiteRectangleSprite";

	}

	public static class Texts {

		public static final String All = "AllTexts";

	}

	/**
	 * Private, so the constructor uses these only for registering the atlases; elsewhere it writes
	 * the same ids as literals ("AllImagesTextureAtlas", "animationsTextureAtlas",
	 * "FontsTextureAtlas"), which must stay equal to these values.
	 */
	public static class TextureAtlases {

		private static final String AllImages = "AllImagesTextureAtlas";

		private static final String Animations = "animationsTextureAtlas";

		private static final String Fonts = "FontsTextureAtlas";

	}

	/**
	 * Registration happens inside the constructor, so the new instance is not kept; calling this
	 * twice registers every id again on the same manager.
	 */
	@SuppressWarnings("unchecked")
	public static void load(ResourceManager<String> resourceManager) {
		new GameResources(resourceManager);
	}

	@SuppressWarnings("unchecked")
	private GameResources(ResourceManager<String> resourceManager) {
		// The base class holds the manager; splitLoadingTextureAtlas later reads it as
		// resourceManager.
		super(resourceManager);

		// One folder variable is reused, and it is reassigned before each group of assets so the
		// paths below build on the right directory.
		String folder = "data/fonts/";

		// Registers the fonts atlas under "FontsTextureAtlas", the atlas id that the font .region
		// calls below refer to.
		splitLoadingTextureAtlas(TextureAtlases.Fonts, folder + "pack");

		// The height is read once, while this runs, so a later resize keeps the choice: a
		// 480-pixel-high screen gets the 40 outlined title font, a 320-pixel-high one gets the 20
		// version.
		if (Gdx.graphics.getHeight() >= 400)
			resource("TitleFont", font2().fontFile(internal(folder + "ogilvie-40-bold-outlined.fnt")).region("FontsTextureAtlas", "ogilvie-40-bold-outlined").useIntegerPositions(false).scale(1f));
		else
			resource("TitleFont", font2().fontFile(internal(folder + "ogilvie-20-bold-outlined.fnt")).region("FontsTextureAtlas", "ogilvie-20-bold-outlined").useIntegerPositions(false).scale(1f));

		// Instructions, Button and Profile fonts all use purisa-24 on screens at least 400 high,
		// and purisa-12-bold below that.
		if (Gdx.graphics.getHeight() >= 400)
			resource("InstructionsFont", font2().fontFile(internal(folder + "purisa-24.fnt")).region("FontsTextureAtlas", "purisa-24").useIntegerPositions(false).scale(1f));
		else
			resource("InstructionsFont", font2().fontFile(internal(folder + "purisa-12-bold.fnt")).region("FontsTextureAtlas", "purisa-12-bold").useIntegerPositions(false).scale(1f));

		// Scores fall back from the 20 outlined face to the same purisa-12-bold used by the other
		// small-screen fonts.
		if (Gdx.graphics.getHeight() >= 400)
			resource(Fonts.Scores, font2().fontFile(internal(folder + "purisa-20-bold-outlined.fnt")).region("FontsTextureAtlas", "purisa-20-bold-outlined").useIntegerPositions(false).scale(1f));
		else
			resource(Fonts.Scores, font2().fontFile(internal(folder + "purisa-12-bold.fnt")).region("FontsTextureAtlas", "purisa-12-bold").useIntegerPositions(false).scale(1f));

		if (Gdx.graphics.getHeight() >= 400)
			resource(Fonts.Button, font2().fontFile(internal(folder + "purisa-24.fnt")).region("FontsTextureAtlas", "purisa-24").useIntegerPositions(false).scale(1f));
		else
			resource(Fonts.Button, font2().fontFile(internal(folder + "purisa-12-bold.fnt")).region("FontsTextureAtlas", "purisa-12-bold").useIntegerPositions(false).scale(1f));

		if (Gdx.graphics.getHeight() >= 400)
			resource(Fonts.Profile, font2().fontFile(internal(folder + "purisa-24.fnt")).region("FontsTextureAtlas", "purisa-24").useIntegerPositions(false).scale(1f));
		else
			resource(Fonts.Profile, font2().fontFile(internal(folder + "purisa-12-bold.fnt")).region("FontsTextureAtlas", "purisa-12-bold").useIntegerPositions(false).scale(1f));

		// Credits scale one step larger than the other fonts: 48 on tall screens and 24 on short
		// ones.
		if (Gdx.graphics.getHeight() >= 400)
			resource(Fonts.Credits, font2().fontFile(internal(folder + "purisa-48.fnt")).region("FontsTextureAtlas", "purisa-48").useIntegerPositions(false).scale(1f));
		else
			resource(Fonts.Credits, font2().fontFile(internal(folder + "purisa-24.fnt")).region("FontsTextureAtlas", "purisa-24").useIntegerPositions(false).scale(1f));

		// Not chosen by height, and its glyph region comes from the AllImages atlas rather than
		// the fonts atlas; fixedWidthGlyphs gives the ten digits one shared width, so the score
		// text keeps its width as the digits change.
		resource(Play.Fonts.Score, //
				font2().fontFile(internal(folder + "purisa-numbers-24.fnt")) //
						.region("AllImagesTextureAtlas", "purisa-numbers-24") //
						.useIntegerPositions(false) //
						.fixedWidthGlyphs("0123456789").scale(1f) //
		);

		folder = "data/audio/";

		sound("VampireDeathSound", folder + "vampiredeath.ogg");

		folder = "data/images/new/";

		// Most sprites, the fire animations and the score font's glyph region below name this
		// "AllImagesTextureAtlas" id.
		splitLoadingTextureAtlas(TextureAtlases.AllImages, folder + "pack");

		spriteAtlas(Sprites.MoonSprite, "AllImagesTextureAtlas", "luna");

		// The same "background-rectangle" region also backs the day and night backgrounds, which
		// only differ by their corner colours.
		spriteAtlas(Sprites.BackgroundWhiteRectangle, "AllImagesTextureAtlas", "background-rectangle");

		// Sprite with fixed per-corner vertex colors that ignores later tint changes.
		class SpriteWithCustomColors extends SpriteResourceBuilder {

			/**
			 * Four packed colour floats, read in the vertex order C1, C2, C3, C4; build indexes 0
			 * to 3, so fewer than four entries throws, and if colors is never called it is null
			 * and build throws.
			 */
			private float[] colors;

			public SpriteWithCustomColors(ResourceManager<String> resourceManager) {
				super(resourceManager);
			}

			/**
			 * Keeps the caller's array itself, so changes made to that array before build show up
			 * in the sprite.
			 */
			public SpriteWithCustomColors colors(float[] colors) {
				this.colors = colors;
				return this;
			}

			/**
			 * Packs each Color with toFloatBits into the float form that SpriteBatch vertices
			 * store; for example, four colours give a length-4 array that maps to the four
			 * corners.
			 */
			public SpriteWithCustomColors colors(Color[] colorsObjects) {
				this.colors = new float[colorsObjects.length];
				for (int i = 0; i < colorsObjects.length; i++) {
					this.colors[i] = colorsObjects[i].toFloatBits();
				}
				return this;
			}

			@Override
			public Sprite build() {
				Sprite sprite = super.build();

				if (sprite instanceof TextureAtlas.AtlasSprite) {
					sprite = new TextureAtlas.AtlasSprite((TextureAtlas.AtlasSprite) sprite) {
						@Override
						public void setColor(Color tint) {
							// empty to avoid any changes.
						}
					};
				} else {
					sprite = new Sprite(sprite) {
						@Override
						public void setColor(Color tint) {
							// empty to avoid any changes.
						}
					};
				}

				// getVertices returns the sprite's own vertex array, so writing the colour slots
				// here changes what is drawn; this is done after wrapping, so it lands on the
				// returned sprite and not on the one built by super.
				float[] spriteVertices = sprite.getVertices();
				spriteVertices[SpriteBatch.C1] = colors[0];
				spriteVertices[SpriteBatch.C2] = colors[1];
				spriteVertices[SpriteBatch.C3] = colors[2];
				spriteVertices[SpriteBatch.C4] = colors[3];
				return sprite;
			}

		}

		// Night and day backgrounds are built from the same region with different corner colour
		// sets from Colors, which gives each a vertex-colour gradient that tint calls cannot
		// override.
		resource(Sprites.BackgroundNightSprite, //
				new SpriteWithCustomColors(resourceManager) //
						.colors(Colors.theNightColors) //
						.textureAtlas("AllImagesTextureAtlas", "background-rectangle") //
						.center(0.5f, .5f) //
						.trySpriteAtlas() //
		);

		resource(Sprites.BackgroundDaySprite, //
				new SpriteWithCustomColors(resourceManager) //
						.colors(Colors.theDayColors) //
						.textureAtlas("AllImagesTextureAtlas", "background-rectangle") //
						.center(0.5f, 0.5f) //
						.trySpriteAtlas() //
		);

		// Scenery layers and tiles are plain sprites, each looked up by its region name in the
		// AllImages atlas.
		spriteAtlas(Sprites.BackgroundStarSprite, "AllImagesTextureAtlas", "background-star");
		spriteAtlas(Sprites.BackMountainsSprite, "AllImagesTextureAtlas", "back-mountains");
		spriteAtlas(Sprites.MountainsSprite, "AllImagesTextureAtlas", "mountains");
		spriteAtlas(Sprites.CastleSprite, "AllImagesTextureAtlas", "castillo");
		spriteAtlas(Sprites.CloudSprite01, "AllImagesTextureAtlas", "nube01");
		spriteAtlas(Sprites.CloudSprite02, "AllImagesTextureAtlas", "nube02");
		spriteAtlas(Sprites.CloudSprite03, "AllImagesTextureAtlas", "nube03");
		spriteAtlas(Sprites.GroundSprite, "AllImagesTextureAtlas", "piso");
		spriteAtlas(Sprites.WallTileSprite01, "AllImagesTextureAtlas", "wall-tile00");
		spriteAtlas(Sprites.WallTileSprite02, "AllImagesTextureAtlas", "wall-tile01");
		spriteAtlas(Sprites.WallTileSprite03, "AllImagesTextureAtlas", "wall-tile02");

		spriteAtlas(Sprites.WhiteRectangleSprite, "AllImagesTextureAtlas", "white-rectangle");

		// Pause icon and the score and highscore containers for the play screen.
		spriteAtlas(Sprites.IconPause, "AllImagesTextureAtlas", "icon-pause");
		spriteAtlas(Play.Sprites.ScoreContainer, "AllImagesTextureAtlas", "score");
		spriteAtlas(Play.Sprites.HighScoreContainer, "AllImagesTextureAtlas", "highscore");

		spriteAtlas(Sprites.Title, "AllImagesTextureAtlas", "title");

		// Both scroll ends share one region, and the left end is the right one mirrored
		// horizontally.
		resource(Sprites.ScrollButtonBackgroundRight, sprite2().textureAtlas("AllImagesTextureAtlas", "container-scroll-right").flip(false, false));
		resource(Sprites.ScrollButtonBackgroundLeft, sprite2().textureAtlas("AllImagesTextureAtlas", "container-scroll-right").flip(true, false));

		// The play-screen scroll end has its own region and is not flipped, unlike the menu
		// version above.
		resource(Play.Sprites.ScrollButtonBackgroundLeft, sprite2().textureAtlas("AllImagesTextureAtlas", "play-container-scroll-right"));

		// flip(false, false) leaves these regions as drawn; only the left end uses a true flag.
		resource(Sprites.ScrollButtonBackgroundRight2, sprite2().textureAtlas("AllImagesTextureAtlas", "container-scroll-right2").flip(false, false));
		resource(Sprites.ScrollButtonBackgroundMiddle, sprite2().textureAtlas("AllImagesTextureAtlas", "container-scroll-middle").flip(false, false));

		// Button and container sprites, each mapped directly from a region name to a sprite id.
		spriteAtlas(Sprites.SoundEnabledButton, "AllImagesTextureAtlas", "button-audio-on");
		spriteAtlas(Sprites.SoundDisabledButton, "AllImagesTextureAtlas", "button-audio-off");
		spriteAtlas(Sprites.BackgroundHdButton, "AllImagesTextureAtlas", "button-background-hd-highres");
		spriteAtlas(Sprites.BackgroundSdButton, "AllImagesTextureAtlas", "button-background-sd-highres");
		spriteAtlas(Sprites.BackgroundDisabledButton, "AllImagesTextureAtlas", "button-background-off-highres");
		spriteAtlas(Sprites.HighscoresButton, "AllImagesTextureAtlas", "button-highscore-highres");
		spriteAtlas(Sprites.GoogleGameServicesButton, "AllImagesTextureAtlas", "button-gplus-highres");
		spriteAtlas(Sprites.GoogleGameServicesLeaderboardButton, "AllImagesTextureAtlas", "button-leaderboard-highres");
		spriteAtlas(Sprites.ProfileContainer, "AllImagesTextureAtlas", "container-square-scroll");
		spriteAtlas(Sprites.BackgroundSdSprite, "AllImagesTextureAtlas", "scene-fixed-sd");
		spriteAtlas(Sprites.BigScrollContainer, "AllImagesTextureAtlas", "container-big-square-scroll");
		spriteAtlas(Sprites.HighscoresScrollContainer, "AllImagesTextureAtlas", "container-huge-scroll");
		spriteAtlas(Sprites.PlayMiddleButton, "AllImagesTextureAtlas", "button-play-highres");
		spriteAtlas(Sprites.MainMenuButton, "AllImagesTextureAtlas", "button-mainmenu-highres");
		spriteAtlas(Sprites.RestartMiddleButton, "AllImagesTextureAtlas", "button-restart-highres");
		spriteAtlas(Play.Sprites.PauseButton, "AllImagesTextureAtlas", "button-pause-highres");
		spriteAtlas(Sprites.HelpButton, "AllImagesTextureAtlas", "button-help-highres");
		spriteAtlas(Sprites.MoreInfoButton, "AllImagesTextureAtlas", "button-info-highres");
		spriteAtlas(Sprites.FacebookButton, "AllImagesTextureAtlas", "button-facebook-highres");
		spriteAtlas(Sprites.TwitterButton, "AllImagesTextureAtlas", "button-twitter-highres");
		spriteAtlas(Sprites.SendMailButton, "AllImagesTextureAtlas", "button-mail-highres");
		spriteAtlas(Sprites.HomePageButton, "AllImagesTextureAtlas", "button-homepage-highres");
		spriteAtlas(Sprites.AndroidMarketButton, "AllImagesTextureAtlas", "button-market-highres");

		// This is the unflipped form of the region that the next-page button mirrors.
		resource(Sprites.HighscoresPreviousPageButton, sprite2().flip(false, false).textureAtlas("AllImagesTextureAtlas", "button-highscores-back"));
		// The next-page button reuses the back-page region with a horizontal flip instead of having
		// its own image.
		resource(Sprites.HighscoresNextPageButton, sprite2().flip(true, false).textureAtlas("AllImagesTextureAtlas", "button-highscores-back"));

		// The back button is shown mirrored horizontally from its "button-back-highres" region.
		resource(Sprites.BackButton, sprite2().textureAtlas("AllImagesTextureAtlas", "button-back-highres").flip(true, false));

		spriteAtlas(Sprites.Tree01, "AllImagesTextureAtlas", "tree01");
		spriteAtlas(Sprites.Tree02, "AllImagesTextureAtlas", "tree02");
		spriteAtlas(Sprites.Tree03, "AllImagesTextureAtlas", "tree03");
		spriteAtlas(Sprites.Tomb, "AllImagesTextureAtlas", "tomb");

		folder = "data/animations/";

		// The animations atlas uses plain textureAtlas, so unlike the split-loaded atlases it gets
		// no per-page texture resources.
		textureAtlas(TextureAtlases.Animations, folder + "pack");

		// Running, idle, flying and bat animations come from the animations atlas; these pass
		// true, while the explosion and morph below pass false.
		animation(Animations.VampireRunning, "animationsTextureAtlas", "vampirerunning", true, 1000);
		animation(Animations.VampireIdle, "animationsTextureAtlas", "idle", true, 100);
		animation(Animations.VampireFlying, "animationsTextureAtlas", "nieblarunning", true, 750);
		animation(Animations.VampireBatFlying, "animationsTextureAtlas", "batflying", true, 750);

		// The three fire tile animations take their frames from the AllImages atlas, not the
		// animations atlas.
		animation(Animations.FireMiddleTile, "AllImagesTextureAtlas", "fire", true, 80);
		animation(Animations.FireLeftTile, "AllImagesTextureAtlas", "fire-left", true, 80);
		animation(Animations.FireRightTile, "AllImagesTextureAtlas", "fire-right", true, 80);

		animation(Animations.ExplosionAnimation, "animationsTextureAtlas", "explosion", false, 25);
		animation(Animations.TransformationAnimation, "animationsTextureAtlas", "morph", false, 50);

		folder = "data/particles/";

		// Each effect is loaded from its file with images from "data/particles"; both emitters
		// look up an emitter named "SnowEmitter", each one inside its own effect.
		particleEffect(Particles.SnowParticleEffect, folder + "ParticleEffectSnowGame", "data/particles");
		particleEmitter(Particles.SnowEmitter, Particles.SnowParticleEffect, "SnowEmitter");

		particleEffect(Particles.SnowMainMenuParticleEffect, folder + "ParticleEffectSnowMainMenu", "data/particles");
		particleEmitter(Particles.SnowMainMenuEmitter, Particles.SnowMainMenuParticleEffect, "SnowEmitter");

		folder = "data/audio/";

		music(Audio.MainMenuMusic, folder + "music-menu.ogg");
		music(Audio.GameMusic, folder + "music-game.ogg");

		folder = "data/ui/";

		// Split-loads the skin atlas under "DefaultSkinTextureAtlas", the id the skin registration
		// on the next line refers to.
		splitLoadingTextureAtlas("DefaultSkinTextureAtlas", folder + "uiskin.atlas");

		resource(Skins.Default, skin(folder + "uiskin.json", "DefaultSkinTextureAtlas"));

		folder = "data/messages/";
		// The root bundle and the English bundle both read messages.properties, and Spanish reads
		// messages_es.properties.
		resource(Texts.All, //
				new ResourceBundleResourceBuilder() //
						.root(internal(folder + "messages.properties")) //
						.bundle(new Locale("en"), internal(folder + "messages.properties")) //
						.bundle(new Locale("es"), internal(folder + "messages_es.properties")));

	}

	/**
	 * Registers one texture resource per atlas page and a loader that assembles the atlas from those textures.
	 */
	@Override
	public void splitLoadingTextureAtlas(final String id, String file) {
		// The pack file is resolved as an internal file, and its parent folder is where the page
		// image paths are read from.
		FileHandle packFile = Gdx.files.internal(file);
		FileHandle imagesDir = packFile.parent();
		// Parses the pack file now, while registering, with no flipping; the loader below captures
		// this same data object, so both steps see the same Page instances.
		final TextureAtlas.TextureAtlasData textureAtlasData = new TextureAtlas.TextureAtlasData(packFile, imagesDir, false);
		Array<TextureAtlas.TextureAtlasData.Page> pages = textureAtlasData.getPages();
		for (int i = 0; i < pages.size; i++) {
			TextureAtlas.TextureAtlasData.Page page = pages.get(i);
			FileHandle textureFile = page.textureFile;
			// Page ids take the form atlas id plus "_generated_page_" plus index, for example
			// "FontsTextureAtlas_generated_page_0"; the loader rebuilds the same strings to find
			// them.
			String textureResourceId = id + "_generated_page_" + i;
			// Each page texture keeps the pixel format, mipmap flag and min and mag filters given
			// in the pack file.
			resource(textureResourceId, //
					texture2(textureFile)//
							.format(page.format) //
							.useMipMaps(page.useMipMaps) //
							.magFilter(page.magFilter) //
							.minFilter(page.minFilter) //
			);
		}

		// Registered under the atlas id itself, so a lookup of that id gets the assembled
		// TextureAtlas.
		resourceManager.add(id, new DataLoader<TextureAtlas>() {

			@Override
			public TextureAtlas load() {

				Array<TextureAtlas.TextureAtlasData.Page> pages = textureAtlasData.getPages();
				for (int i = 0; i < pages.size; i++) {
					TextureAtlas.TextureAtlasData.Page page = pages.get(i);
					try {
						String textureResourceId = id + "_generated_page_" + i;
						// Each page gets the texture object held by its page resource; a null
						// result is turned into an exception that names the missing id.
						page.texture = resourceManager.getResourceValue(textureResourceId);
						if (page.texture == null) throw new RuntimeException("The resource " + textureResourceId + " was not found");
					} catch (Exception e) {
						// Any failure for a page is rethrown with the atlas id and the page's file
						// path, with the cause attached.
						throw new RuntimeException("Error while loading page for textureAtlas " + id + " - page: " + page.textureFile.path(), e);
					}
				}

				// TextureAtlas builds its regions from the data, using the page textures just
				// assigned.
				return new TextureAtlas(textureAtlasData);
			}

			@Override
			public void unload(TextureAtlas atlas) {
				// TextureAtlas.dispose releases its page textures, which are the same objects held
				// by the per-page texture resources.
				atlas.dispose();
			}
		});
	}

}
