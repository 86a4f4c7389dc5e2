/*
 * Lets the player spend money on permanent health, attack and speed upgrades and shows the
 * results. The constructor builds a three-column grid (icons, current percentages, buy buttons,
 * costs) plus a money row and a back button. Each buy handler checks the 20-level cap and the
 * price from getUpgradeCosts, deducts the money, raises the level and saves the player. update
 * then refreshes every label and button from CurrentPlayer, using the same cap and price test to
 * grey out buttons the player can't use. The back button replaces the inherited screen field with
 * a PlayerScreen.
 */
package jaldera;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import player.CurrentPlayer;

import utils.ActionResolver;
import utils.TextureLoader;

public class UpgradeScreen extends UIScreen {
	private final Label lblHealth, lblAttack, lblSpeed;
	private final TextButton btnHealth, btnAttack, btnSpeed;
	private final Label lblHealthCosts, lblAttackCosts, lblSpeedCosts;
	private final Label lblMoney;

	/**
	 * ar is kept only so the back button can hand it to the new PlayerScreen.
	 */
	public UpgradeScreen(ActionResolver ar) {
		Label title = new Label("UPGRADE", bigGreenlabelStyle);
		// centered at the top
		window.align(3);
		window.add(title).center().top().pad(30, 0, 20, 0);

		// Each row() call closes one row of three cells, so column 1 is health, column 2 attack
		// and column 3 speed in every row.
		Table upgrades = new Table();
		Image imgHealth = new Image(new TextureRegion(TextureLoader.load("icons/heart.png"), 0, 0, 26, 26));
		upgrades.add(imgHealth).size(52, 52).center().pad(10);
		Image imgAttack = new Image(new TextureRegion(TextureLoader.load("icons/gun.png"), 0, 0, 28, 34));
		upgrades.add(imgAttack).size(56, 68).center().pad(10);
		Image imgSpeed = new Image(new TextureRegion(TextureLoader.load("icons/shoe.png"), 0, 0, 38, 20));
		upgrades.add(imgSpeed).size(76, 40).center().pad(10);
		upgrades.row();

		// The player returns a multiplier that is shown rounded as a percentage, so 1.05 reads as
		// 105%.
		lblHealth = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentHealthPercentage() * 100))
		        + "%", bigLabelStyle);
		// Alignment 1 centres the text inside the fixed 200-wide cell.
		lblHealth.setAlignment(1);
		upgrades.add(lblHealth).center().pad(10).width(200);
		lblAttack = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentWeaponPercentage() * 100))
		        + "%", bigLabelStyle);
		upgrades.add(lblAttack).center().pad(10).width(200);
		lblAttack.setAlignment(1);
		lblSpeed = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentSpeedPercentage() * 100))
		        + "%", bigLabelStyle);
		lblSpeed.setAlignment(1);
		upgrades.add(lblSpeed).center().pad(10).width(200);
		upgrades.row();

		btnHealth = new TextButton("+5%", buttonStyle);
		btnHealth.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The price and the cap are re-checked here because the listener can still fire if
				// a state changed after update last ran, for example after the level reached 20.
				int costs = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentHealthUpgrade());
				int money = CurrentPlayer.getPlayer().getMoney();
				if ((CurrentPlayer.getPlayer().getPermanentHealthUpgrade() < 20) && (costs <= money)) {
					CurrentPlayer.getPlayer().reduceMoney(costs);
					CurrentPlayer.getPlayer().addHealthUpgrade();
					// Saves right after the purchase, so the money spent and the level gained are
					// persisted together.
					CurrentPlayer.getPlayer().writer.write();
				}
				// Called whether or not the purchase happened, so labels and button states always
				// match the player's data after a click.
				update();
			}

		});
		upgrades.add(btnHealth).center().fillX().height(60).pad(10);

		btnAttack = new TextButton("+2%", buttonStyle);
		btnAttack.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				int costs = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentWeaponUpgrade());
				int money = CurrentPlayer.getPlayer().getMoney();
				if ((CurrentPlayer.getPlayer().getPermanentWeaponUpgrade() < 20) && (costs <= money)) {
					CurrentPlayer.getPlayer().reduceMoney(costs);
					CurrentPlayer.getPlayer().addAttackUpgrade();
					CurrentPlayer.getPlayer().writer.write();
				}
				update();
			}

		});
		upgrades.add(btnAttack).center().fillX().height(60).pad(10);

		btnSpeed = new TextButton("+2%", buttonStyle);
		btnSpeed.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				int costs = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentSpeedUpgrade());
				int money = CurrentPlayer.getPlayer().getMoney();
				if ((CurrentPlayer.getPlayer().getPermanentSpeedUpgrade() < 20) && (costs <= money)) {
					CurrentPlayer.getPlayer().reduceMoney(costs);
					CurrentPlayer.getPlayer().addSpeedUpgrade();
					CurrentPlayer.getPlayer().writer.write();
				}
				update();
			}

		});
		upgrades.add(btnSpeed).center().fillX().height(60).pad(10);
		upgrades.row();

		Table tblHealthCosts = new Table();
		// The label is given its real value by the update call at the end of the constructor.
		lblHealthCosts = new Label("-1000", labelStyle);
		tblHealthCosts.add(lblHealthCosts);
		Image imgHealthCosts = new Image(new TextureRegion(TextureLoader.load("icons/money.png"), 0, 0, 28, 30));
		tblHealthCosts.add(imgHealthCosts).right().size(28, 30);
		upgrades.add(tblHealthCosts).center();
		Table tblAttackCosts = new Table();
		lblAttackCosts = new Label("-1000", labelStyle);
		tblAttackCosts.add(lblAttackCosts);
		Image imgAttackCosts = new Image(new TextureRegion(TextureLoader.load("icons/money.png"), 0, 0, 28, 30));
		tblAttackCosts.add(imgAttackCosts).right().size(28, 30);
		upgrades.add(tblAttackCosts).center();
		Table tblSpeedCosts = new Table();
		lblSpeedCosts = new Label("-1000", labelStyle);
		tblSpeedCosts.add(lblSpeedCosts);
		Image imgSpeedCosts = new Image(new TextureRegion(TextureLoader.load("icons/money.png"), 0, 0, 28, 30));
		tblSpeedCosts.add(imgSpeedCosts).right().size(28, 30);
		upgrades.add(tblSpeedCosts).center();
		upgrades.row();

		Table tblMoney = new Table();
		Image imgMoney = new Image(new TextureRegion(TextureLoader.load("icons/money.png"), 0, 0, 28, 30));
		tblMoney.add(imgMoney).right().size(28 * 2, 30 * 2);
		lblMoney = new Label("1223", bigLabelStyle);
		tblMoney.add(lblMoney).pad(0, 10, 0, 0);
		// The money display spans all three columns beneath the cost row.
		upgrades.add(tblMoney).center().colspan(3).fillX().pad(20, 20, 20, 20);

		window.row();
		// expandY gives the grid the space left between the title and the back button.
		window.add(upgrades).center().fillY().expandY();

		Button back = new TextButton("BACK", buttonStyle);
		back.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Takes effect when the base class's update next returns this field.
				UpgradeScreen.this.screen = new PlayerScreen(ar);
			}
		});
		window.row();
		window.add(back).bottom().left().fillX().height(60).pad(10, 0, 10, 0);

		// Fills in the true percentages, costs and money and sets each button's enabled or greyed
		// state before the first frame.
		update();

	}

	/**
	 * Reads everything fresh from CurrentPlayer rather than keeping a copy, so it reflects changes
	 * made elsewhere as well as purchases here.
	 */
	private void update() {

		lblHealth.setText(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentHealthPercentage() * 100)) + "%");
		lblAttack.setText(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentWeaponPercentage() * 100)) + "%");
		lblSpeed.setText(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentSpeedPercentage() * 100)) + "%");
		int money = CurrentPlayer.getPlayer().getMoney();
		lblMoney.setText(String.valueOf(money));
		int healthCosts = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentHealthUpgrade());
		lblHealthCosts.setText("-" + String.valueOf(healthCosts));
		int attackCosts = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentWeaponUpgrade());
		lblAttackCosts.setText("-" + String.valueOf(attackCosts));
		int speedCosts = getUpgradeCosts(CurrentPlayer.getPlayer().getPermanentSpeedUpgrade());
		lblSpeedCosts.setText("-" + String.valueOf(speedCosts));

		// A button is usable only if the player can afford the next level and the stat is below
		// 20. Otherwise it stops taking touches and gets the flat inactive style.
		if ((money >= healthCosts) && (CurrentPlayer.getPlayer().getPermanentHealthUpgrade() < 20)) {
			btnHealth.setTouchable(Touchable.enabled);
			btnHealth.setStyle(buttonStyle);
		} else {
			btnHealth.setTouchable(Touchable.disabled);
			btnHealth.setStyle(inactiveButtonStyle);
		}
		if ((money >= attackCosts) && (CurrentPlayer.getPlayer().getPermanentWeaponUpgrade() < 20)) {
			btnAttack.setTouchable(Touchable.enabled);
			btnAttack.setStyle(buttonStyle);
		} else {
			btnAttack.setTouchable(Touchable.disabled);
			btnAttack.setStyle(inactiveButtonStyle);
		}
		if ((money >= speedCosts) && (CurrentPlayer.getPlayer().getPermanentSpeedUpgrade() < 20)) {
			btnSpeed.setTouchable(Touchable.enabled);
			btnSpeed.setStyle(buttonStyle);
		} else {
			btnSpeed.setTouchable(Touchable.disabled);
			btnSpeed.setStyle(inactiveButtonStyle);
		}

	}

	/**
	 * Price rises linearly with the level already bought: level 0 costs 1000 and level 19, the
	 * last purchasable one, costs 1000 + 19 * 250 = 5750.
	 */
	private int getUpgradeCosts(int currentLevel) {
		return 1000 + currentLevel * 250;
	}

	@Override
	public void draw(SpriteBatch sb) {
		// The background must be drawn first, because the stage is drawn over it.
		super.draw(sb);
		stage.draw();
	}
}
