package app.layout.force;

import app.base.NodeList;
import app.layout.grouping.Grouping;

/**
 * Holds the grouping state shared by the stages and forces it builds. The first two stages and
 * both forces are single instances; the third stage is new on each call.
 */
final class StageFactory {
	Grouping grouping;
	NodeList groupNodes;
	LayoutStage initStage = new GroupInitStage(this);
	LayoutStage sizeStage = new GroupSizeInitializer(this);
	Force groupForce = new GroupAttraction(this);
	Force defaultForce = new DefaultForce();

	public StageFactory() {
	}

	public LayoutStage getFirstStage() {
		return this.initStage;
	}

	public LayoutStage getSecondStage() {
		return this.sizeStage;
	}

	public Force getDefaultModel() {
		return this.defaultForce;
	}

	public Force getSizeModel() {
		return this.groupForce;
	}

	public LayoutStage createThirdStage() {
		return new GroupFinishStage(this);
	}
}
